/*
 * Shows a list of short videos from one of the APIs in FirstActivity.shortvideo_api, picked by an
 * int extra on the launching intent. initData reads that entry's address, request mode, header
 * JSON and parameter JSON, and puts the encoded search text from the intent into the parameters.
 * requestList then sends an HttpRequest with the encoded text appended to the address, or a
 * FormRequest to the address unchanged. GetListCallback first shows the raw reply in a copyable
 * dialog. Either callback, when the reply holds a marker, reveals the list, splits the reply into
 * pieces and starts one background task per piece.
 */
package com.app.browse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.app.xxrjk.adapter.ShortVideoAdapter;
import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.databinding.ActivityShortVideoBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import app.listener.NavClickListener;
import app.listener.ShortVideoItemClickListener;
import app.listener.ShortVideoLoadTask;
import app.listener.VideoSniffTask;
import http.FormRequest;
import http.HttpRequest;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import text.StringUtil;
import util.CardStyler;
import util.CopyTextShowListener;
import util.HttpCallback;

public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding>{
public ShortVideoAdapter shortVideoAdapter;
/**
 * Backing list passed to the ShortVideoAdapter constructor in initActivity.
 */
private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	
	
	/**
	 * Both checks compare requestMode with a decoded constant, and they are not exclusive of each
	 * other. The first branch appends StringUtil.encode(input) to url and sends header and params
	 * through HttpRequest. The second sends the same header and params through FormRequest to url
	 * as it stands and does not use input.
	 */
	private void requestList(String url,String requestMode,HashMap<String, String> header,HashMap<String, String> params,String input) {
		if (requestMode.equals(stringDecrypt("", 37))) {
								
HttpRequest request = new HttpRequest();
	request.headers = header;request.params = params;
	request.url = url + StringUtil.encode(input);
		request.build().enqueue(new GetListCallback(this));
		}
		if (requestMode.equals(stringDecrypt("", 37))) {
						
FormRequest request = new FormRequest();
	request.headers = header;request.params = params;
	request.url = url;
		request.build().enqueue(new PostListCallback(this));
		}
	}
	
	private void initData() {
		// The index defaults to 0 when the extra is missing, so the first API entry is used. An
		// index past the end of shortvideo_api throws.
		int index = getIntent().getIntExtra(stringDecrypt("", 37), 0);
		String url = String.valueOf(FirstActivity.shortvideo_api.get(index).get(stringDecrypt("", 37)));
		// Headers and parameters are stored in the entry as JSON text, and Gson parses them into
		// string maps. Before parsing, a fixed token in the parameter JSON is replaced with the
		// encoded search text from the intent. The query therefore reaches the request both as a
		// parameter and as the input argument.
		requestList(url,String.valueOf(FirstActivity.shortvideo_api.get(index).get(stringDecrypt("", 37))),new Gson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(index).get(stringDecrypt("", 37))), new TypeToken<HashMap<String, String>>(){}.getType()),new Gson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(index).get(stringDecrypt("", 37))).replace(stringDecrypt("", 37),StringUtil.encode(getIntent().getStringExtra(stringDecrypt("", 37)))), new TypeToken<HashMap<String, String>>(){}.getType()),getIntent().getStringExtra(stringDecrypt("", 37)));
	}
	
	/**
	 * Static entry point that lets code outside the class reach the private onBackClicked.
	 */
	public static void goBack(ShortVideoActivity activity, View view) {
		activity.onBackClicked(view);
	}
	
	/**
	 * Public static wrapper around the private handleVideoItemClick.
	 */
	public static void onVideoItemClick(View view, HashMap data, int pos) {
		handleVideoItemClick(view, data, pos);
	}
	
	private static void handleVideoItemClick(View view, HashMap data, int pos) {
		
	}
	private void onBackClicked(View _view) {
		onBackPressed();
	}
	
	@Override
	public void initActivity(Bundle _savedInstanceState) {
			ImmersionBar immersionBar = ImmersionBar.with(this);
			immersionBar.transparentStatusBar();
			immersionBar.statusBarColor(R.color.window_background);
			immersionBar.transparentNavigationBar();
			immersionBar.autoDarkModeEnable(false);
			immersionBar.statusBarDarkFont((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES);
			immersionBar.init();
		
		binding.back.setOnClickListener(new NavClickListener(2, this));
		CardStyler.applyCorners(context, binding.cardOne, 18, 18, 0, 0);
		CardStyler.applyCorners(context, binding.cardTwo, 24, 24, 24, 24);
		// A cache size of 9999 keeps nearly every offscreen row bound instead of recycled, so rows
		// are not rebound when they scroll back into view.
		binding.rv.setItemViewCacheSize(9999);
		shortVideoAdapter = new ShortVideoAdapter(listmap);
		shortVideoAdapter.setOnItemClickListener(new ShortVideoItemClickListener());
		SlideInUpAnimator animator = new SlideInUpAnimator();
		// New rows slide in from below over 200 ms as items are added.
		animator.setAddDuration(200);
		binding.rv.setItemAnimator(animator);
		binding.rv.setAdapter(shortVideoAdapter);
		// initData runs after the adapter and animator are attached, so replies that arrive later
		// find the list fully set up.
		initData();
	}
	
	/**
	 * Uses the same two-characters-per-byte decoding as the callbacks' decryptString. Here the
	 * first byte is XORed with 0x0A and each later byte with the previous output byte and key ^ 1.
	 * Every call passes 37, which gives 37 ^ 1 = 36, or 0x24.
	 */
	public static String stringDecrypt(String str,int key) { 
		        byte[] decryptedBytes = null;
try {
	 int len = str.length() / 2;        
	   char[] achar = str.toCharArray();       
	   int i, j; 
	   byte[] encryptedBytes = new byte[len];       
	   for(i = 0; i < len; i++) { 
	    j = i * 2;     
	    encryptedBytes[i] = (byte)("".indexOf(achar[j]) << 4 |  
	                "".indexOf(achar[j+1])); 
	   }      
	   decryptedBytes = new byte[len]; 
	   decryptedBytes[0] = (byte) (0x0A ^ encryptedBytes[0]); 
	   byte lastDecryptedByte = decryptedBytes[0]; 
	   for (i = 1; i < len; i++) {            
	    decryptedBytes[i] = (byte) (lastDecryptedByte ^ encryptedBytes[i] ^ (key ^ 1));           
	    lastDecryptedByte = decryptedBytes[i];    
	   } return new String(decryptedBytes, ""); 
} catch (Exception e) {
	
	e.printStackTrace();
	
	return ""; }
	        
	}
	
	/**
	 * Handles replies to the HttpRequest branch of requestList, reaching the activity's context
	 * and binding through outer.
	 */
	public static final class GetListCallback extends HttpCallback {
		@Override
		@SuppressLint("SimpleDateFormat")
		public void onSuccess(int responseCode, Object response) {
	Context context = outer.context;
	// The reply is first shown in full in a dialog whose show listener is a CopyTextShowListener
	// built with the same text. Neither button is given a click action.
	AlertDialog dialog = new MaterialAlertDialogBuilder(context)
		.setPositiveButton(CardStyler.getLabel(""), null)
		.setNegativeButton(CardStyler.getLabel(""), null)
		.create();
	dialog.setTitle("");
	dialog.setMessage(((String)response));
	dialog.setOnShowListener(new CopyTextShowListener(dialog,context,((String)response)));
	dialog.show();
	WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
	// As in the search screen, the width is 90 percent with integer truncation: 1080 pixels give
	// 972.
	params.width = context.getResources().getDisplayMetrics().widthPixels/10*9;
	dialog.getWindow().setAttributes(params);
	dialog.getWindow().setWindowAnimations(R.style.AnimationTransition);
	try{
	// Only a reply containing the marker reveals the list. The reply is cleaned with
	// CardStyler.replaceText and then split into pieces.
	if (((String)response).contains(decryptString(""))) {
	outer.binding.rv.setVisibility(View.VISIBLE);
	String replace = CardStyler.replaceText(((String)response), decryptString(""), "");
	for(String check :replace.split(decryptString(""))){
	ShortVideoLoadTask videoItem = new ShortVideoLoadTask(this, check);
	// Each piece gets its own newly created cached thread pool running one ShortVideoLoadTask, so
	// the pieces are processed concurrently and off the main thread.
	Executors.newCachedThreadPool().execute(videoItem);
	}}}catch (Exception e){
	// A failure while splitting is only printed; tasks that already started keep running.
	e.printStackTrace();
	}
		}
	
	
		/**
		 * outer must be the activity that sent the request, since onSuccess reads its context and
		 * binding.
		 */
		public GetListCallback(ShortVideoActivity activity){super(1); this.outer=activity;}
		public final ShortVideoActivity outer;
		@Override
		public void onFailure() {
			}public static String decryptString(String encryptedText) { 
			// Decodes like the other helpers, but with 0x41 for the first byte and 0x7C mixed into
			// each later byte along with the previous output byte.
			byte[] decryptedBytes = null;
	try {
		 int len = encryptedText.length() / 2; 
		   byte[] encryptedBytes = null; 
		   char[] achar = encryptedText.toCharArray();       
		   int i, j;      
		   encryptedBytes = new byte[len];       
		   for(i = 0; i < len; i++) { 
		    j = i * 2;     
		    encryptedBytes[i] = (byte)("".indexOf(achar[j]) << 4 |  
		                "".indexOf(achar[j+1])); 
		   }      
		   decryptedBytes = new byte[len]; 
		   decryptedBytes[0] = (byte) (0x41 ^ encryptedBytes[0]); 
		   byte lastDecryptedByte = decryptedBytes[0]; 
		   for (i = 1; i < len; i++) {            
		    decryptedBytes[i] = (byte) (lastDecryptedByte ^ encryptedBytes[i] ^ 0x7C);           
		    lastDecryptedByte = decryptedBytes[i];    
		   } return new String(decryptedBytes, ""); 
	} catch (Exception e) {
	
		e.printStackTrace();
	
		return ""; }
	        
		}
	}
	
	/**
	 * Handles replies to the FormRequest branch. Unlike GetListCallback, it shows no dialog of the
	 * raw reply.
	 */
	public static final class PostListCallback extends HttpCallback {
		@Override
		@SuppressLint("SimpleDateFormat")
		public void onSuccess(int responseCode, Object response) {
	try{
	// Uses the same marker check and splitting as GetListCallback, but each piece is handed to a
	// VideoSniffTask on a fresh cached thread pool.
	if (((String)response).contains(decryptString(""))) {
	outer.binding.rv.setVisibility(View.VISIBLE);
	for(String check :CardStyler.replaceText(((String)response), decryptString(""), "").split(decryptString("")))
	
		{VideoSniffTask videoItem = new VideoSniffTask(0, this, check);Executors.newCachedThreadPool().execute(videoItem);}
	
	}}catch (Exception e){
	e.printStackTrace();
	}
		}
	
	
		/**
		 * outer must be the activity that sent the request, since onSuccess reads its binding.
		 */
		public PostListCallback(ShortVideoActivity activity){super(1); this.outer=activity;}
		public final ShortVideoActivity outer;
		@Override
		public void onFailure() {
			}public static String decryptString(String encryptedText) { 
			// Decodes like the other helpers, but with 0x07 for the first byte and 0x60 mixed into
			// each later byte along with the previous output byte.
			byte[] decryptedBytes = null;
	try {
		 int len = encryptedText.length() / 2; 
		   byte[] encryptedBytes = null; 
		   char[] achar = encryptedText.toCharArray();       
		   int i, j;      
		   encryptedBytes = new byte[len];       
		   for(i = 0; i < len; i++) { 
		    j = i * 2;     
		    encryptedBytes[i] = (byte)("".indexOf(achar[j]) << 4 |  
		                "".indexOf(achar[j+1])); 
		   }      
		   decryptedBytes = new byte[len]; 
		   decryptedBytes[0] = (byte) (0x07 ^ encryptedBytes[0]); 
		   byte lastDecryptedByte = decryptedBytes[0]; 
		   for (i = 1; i < len; i++) {            
		    decryptedBytes[i] = (byte) (lastDecryptedByte ^ encryptedBytes[i] ^ 0x60);           
		    lastDecryptedByte = decryptedBytes[i];    
		   } return new String(decryptedBytes, ""); 
	} catch (Exception e) {
	
		e.printStackTrace();
	
		return ""; }
	        
		}
	}
}
