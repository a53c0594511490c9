/*
 * Shows a list that is fetched from one entry of FirstActivity.atlas_api, chosen by an int intent
 * extra. initActivity sets up the system bars, the cards and the RecyclerView over listmap, and
 * only then calls initData. initData reads the entry's url, mode, headers and params and passes
 * them to requestList, which sends either an HttpRequest or a FormRequest. The matching callback
 * checks the body for a marker, reveals the list and the fab with a slide, splits the body into
 * pieces and starts one load task per piece on a background thread.
 */
package com.app.browse;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.xxrjk.adapter.ShortVideoAdapter;
import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.databinding.ActivityAtlasBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import text.StringUtil;
import http.FormRequest;
import http.HttpRequest;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;
import com.google.gson.Gson;
import app.listener.AtlasAdapterCallback;
import app.listener.AtlasLoadTask;
import app.listener.AtlasLoadTask2;
import app.listener.ButtonClickListener;
import app.listener.ShareClickListener;
import app.listener.ViewClickListener;
import com.google.gson.reflect.TypeToken;
import util.CardStyler;
import util.HttpCallback;

public class AtlasActivity extends BaseActivity<ActivityAtlasBinding> {
	
	
	/**
	 * Public so the callbacks and listeners outside this class can reach the adapter that
	 * initActivity creates; it is null until then.
	 */
	public ShortVideoAdapter shortVideoAdapter;
	
	/**
	 * Created when the field is initialized, so it is already non-null when initActivity hands it
	 * to ShortVideoAdapter.
	 */
	public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Sends the request in one of two styles chosen by requestMode and passes this activity to the
	 * callback, which later updates the views. The two mode checks are separate ifs, so each is
	 * tested against requestMode on its own.
	 */
	private void requestList(String url, String requestMode, HashMap<String, String> headers , HashMap<String, String> params, String input) {
		if (requestMode.equals(stringDecrypt("",78))){
			HttpRequest request = new HttpRequest();
			request.headers = headers;
			request.params = params;
			// The input goes through StringUtil.encode and is joined directly onto url, with no
			// separator added here.
			request.url = url + StringUtil.encode(input);
			request.build().enqueue(new GetListCallback(this));
		}
		if (requestMode.equals(stringDecrypt("",78))){
			FormRequest request = new FormRequest();
			request.headers = headers;
			request.params = params;
			// The form style sends url unchanged, so the input reaches it only through params,
			// where initData has already inserted it.
			request.url = url;
			request.build().enqueue(new PostListCallback(this));
		}
	}
	
	/**
	 * Reads the position extra (0 when absent) and reads each request part from that map in
	 * atlas_api. headers and params are stored as JSON text and parsed by Gson into
	 * HashMap<String, String>. Before parsing, a placeholder in the params text is replaced with
	 * the encoded search extra. A missing key becomes the text null through String.valueOf, so
	 * atlas_api must hold an entry at pos before this runs.
	 */
	private void initData() {
		int pos = getIntent().getIntExtra(stringDecrypt("",78), 0);
		requestList(String.valueOf(FirstActivity.atlas_api.get(pos).get(stringDecrypt("",78))), String.valueOf(FirstActivity.atlas_api.get(pos).get(stringDecrypt("",78))), new Gson().fromJson(String.valueOf(FirstActivity.atlas_api.get(pos).get(stringDecrypt("",78))), new TypeToken<HashMap<String, String>>(){}.getType()), new Gson().fromJson(String.valueOf(FirstActivity.atlas_api.get(pos).get(stringDecrypt("",78))).replace(stringDecrypt("",78), StringUtil.encode(getIntent().getStringExtra(stringDecrypt("",78)))) , new TypeToken<HashMap<String, String>>(){}.getType()), getIntent().getStringExtra(stringDecrypt("",78)));
	}
	/**
	 * Turns hex pairs into bytes and then undoes a chained XOR in place. The first byte is XORed
	 * with 63. Each later byte is XORed with the byte before it, already decoded, and with key ^
	 * 0x48. For key 78 that mask is 78 ^ 72 = 6, so encoded e0, e1 give d0 = e0 ^ 63 and d1 = e1 ^
	 * d0 ^ 6. Any exception prints its stack trace and returns an empty string.
	 */
	public static String stringDecrypt(String hex, int key) {
		// 8位 十六进制转换为成byte[]
		try {
			String hexString = "";
			int len = hex.length() / 2;
			char[] hexs = hex.toCharArray();
			byte[] bytes = new byte[len];
		    // An odd trailing character is dropped because len is length / 2. A character missing
		    // from hexString makes indexOf return -1. In the high position that forces the upper
		    // four bits to one, and in the low position it sets all eight.
		    for (int i = 0; i < len; i++) {
				bytes[i]= (byte) ((hexString.indexOf(hexs[i * 2]) << 4) | hexString.indexOf(hexs[i * 2 + 1]));
			}
			
			int len1 = bytes.length;
			
			// 逐字节链式异或解密
			byte b = (byte) (key ^ 0x48);
			bytes[0] = (byte) (bytes[0] ^ 63);
			for (int i = 1; i < len1; i++) {
				// bytes[i-1] has already been overwritten with its decoded value, so each output
				// depends on every byte before it and the loop has to run forward.
				bytes[i] = (byte) (bytes[i] ^ bytes[i-1] ^ b);
			}
			
			return new String(bytes,"");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Same hex-and-chain scheme as stringDecrypt, but it takes no key: the first byte uses 35 and
	 * every later byte uses 29 as the fixed mask.
	 */
	private static String decodeA(String hex) {
		// 8位 十六进制转换为成byte[]
		try {
			String hexString = "";
			int len = hex.length() / 2;
			char[] hexs = hex.toCharArray();
			byte[] bytes = new byte[len];
		    for (int i = 0; i < len; i++) {
				bytes[i]= (byte) ((hexString.indexOf(hexs[i * 2]) << 4) | hexString.indexOf(hexs[i * 2 + 1]));
			}
			
			int len1 = bytes.length;
			
			// 逐字节链式异或解密
			byte b = (byte) 29;
			bytes[0] = (byte) (bytes[0] ^ 35);
			for (int i = 1; i < len1; i++) {
				bytes[i] = (byte) (bytes[i] ^ bytes[i-1] ^ b);
			}
			
			return new String(bytes,"");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Same scheme again, with 3 for the first byte and 111 as the chain mask.
	 */
	private static String decodeB(String hex) {
		// 8位 十六进制转换为成byte[]
		try {
			String hexString = "";
			int len = hex.length() / 2;
			char[] hexs = hex.toCharArray();
			byte[] bytes = new byte[len];
		    for (int i = 0; i < len; i++) {
				bytes[i]= (byte) ((hexString.indexOf(hexs[i * 2]) << 4) | hexString.indexOf(hexs[i * 2 + 1]));
			}
			
			int len1 = bytes.length;
			
			// 逐字节链式异或解密
			byte b = (byte) 111;
			bytes[0] = (byte) (bytes[0] ^ 3);
			for (int i = 1; i < len1; i++) {
				bytes[i] = (byte) (bytes[i] ^ bytes[i-1] ^ b);
			}
			
			return new String(bytes,"");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Takes the activity as a parameter so that a listener built outside the instance can send a
	 * back click to it.
	 */
	public static void onBackClicked(AtlasActivity target, View view) {
		target.onBackPressed();
	}
	
	/**
	 * Item-click handler with an empty body; calling it has no effect.
	 */
	public static void noOpListener(View v, HashMap<String, Object> item, int position) {
	}
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.statusBarColor(R.color.window_background);
		immersionBar.transparentNavigationBar();
		immersionBar.autoDarkModeEnable(false);
		// Dark status-bar icons are requested only when the night-mode bits are not set, so light
		// mode gets dark icons and night mode gets light ones.
		immersionBar.statusBarDarkFont((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES);
		immersionBar.init();
		binding.back.setOnClickListener(new ShareClickListener(0, this));
		// cardOne gets 18 for its first two radius arguments and 0 for the last two, while cardTwo
		// gets 24 for all four.
		CardStyler.applyCorners(context, binding.cardOne, 18, 18, 0, 0);
		CardStyler.applyCorners(context, binding.cardTwo, 24, 24, 24, 24);
		// Keeping up to 9999 off-screen views cached means items that scroll away are held rather
		// than rebound, which costs memory.
		binding.rv.setItemViewCacheSize(9999);
		shortVideoAdapter = new ShortVideoAdapter(listmap);
				shortVideoAdapter.setOnItemClickListener(new AtlasAdapterCallback(0));
		// Items added to the list slide in from below, and each add animation lasts 200 ms.
		RecyclerView.ItemAnimator anim = new SlideInUpAnimator();
		anim.setAddDuration(200L);
		binding.rv.setItemAnimator(anim);
		binding.rv.setAdapter(shortVideoAdapter);
		// Runs last, so the adapter and animator are attached before any response can arrive and
		// touch rv.
		initData();
	}
	
	/**
	 * Receives the response of the HttpRequest style and keeps the activity in outer to reach its
	 * binding; the 1 is passed to HttpCallback unchanged.
	 */
	public static final class GetListCallback extends HttpCallback {
		@Override
		@SuppressLint("SimpleDateFormat")
		public void onSuccess(int code, Object result) {
			String body = (String) result;
			try{
			// A body without the marker is ignored, and the list and fab keep their current
			// visibility.
			if(body.contains(decryptString(""))) {
				// The transition must start before the visibility changes so that the reveal
				// animates as a 400 ms slide from the bottom.
				TransitionManager.beginDelayedTransition(outer.binding.getRoot(), new Slide(Gravity.BOTTOM).setDuration(400));
			
				outer.binding.rv.setVisibility(View.VISIBLE);
				outer.binding.fab.setVisibility(View.VISIBLE);
				// The marker is stripped out first and the rest is split on a second separator, so
				// each element of urls is one piece.
				String[] urls = CardStyler.replaceText(body, decryptString(""), "").split(decryptString(""));
				for (final String urli : urls) {
					AtlasLoadTask2 task = new AtlasLoadTask2(2, 
																this, urli);
					// Each piece gets its own AtlasLoadTask2, built with 2, this callback and the
					// piece, and run on a freshly created cached thread pool.
					Executors.newCachedThreadPool().execute(task);
				}
				// The fab gets its click handler only after a matching response.
				outer.binding.fab.setOnClickListener(new ViewClickListener(0, this));
			}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	
	
		public GetListCallback(AtlasActivity activity){super(1); this.outer=activity;}
		public final AtlasActivity outer;
		/**
		 * A failed request changes nothing on screen.
		 */
		@Override
		public void onFailure() {
			}public static String decryptString(String encryptedText) { 
			// Decodes hex pairs into a separate output array. The first byte is XORed with 0x22,
			// and each later byte is XORed with the previous decoded byte and with 0x3A. Any
			// exception returns an empty string.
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
		   decryptedBytes[0] = (byte) (0x22 ^ encryptedBytes[0]); 
		   byte lastDecryptedByte = decryptedBytes[0]; 
		   for (i = 1; i < len; i++) {            
		    decryptedBytes[i] = (byte) (lastDecryptedByte ^ encryptedBytes[i] ^ 0x3A);           
		    lastDecryptedByte = decryptedBytes[i];    
		   } return new String(decryptedBytes, ""); 
	} catch (Exception e) {
	
		e.printStackTrace();
	
		return ""; }
	        
		}
	}
	
	/**
	 * Same flow as GetListCallback for the form style, except that it runs AtlasLoadTask tasks,
	 * sets a ButtonClickListener on the fab and uses its own decryptString.
	 */
	public static final class PostListCallback extends HttpCallback {
		@Override
		@SuppressLint("SimpleDateFormat")
		public void onSuccess(int code, Object result) {
			String body = (String) result;
			try{
			if(body.contains(decryptString(""))) {
				TransitionManager.beginDelayedTransition(outer.binding.getRoot(), new Slide(Gravity.BOTTOM).setDuration(400));
			
				outer.binding.rv.setVisibility(View.VISIBLE);
				outer.binding.fab.setVisibility(View.VISIBLE);
				String[] urls = CardStyler.replaceText(body, decryptString(""), "").split(decryptString(""));
				for (final String urli : urls) {
					AtlasLoadTask task = new AtlasLoadTask(
																this, urli);
					// As in GetListCallback, each piece runs on its own new cached thread pool.
					Executors.newCachedThreadPool().execute(task);
				}
				outer.binding.fab.setOnClickListener(new ButtonClickListener(1, this));
			}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	
	
		public PostListCallback(AtlasActivity activity){super(1); this.outer=activity;}
		public final AtlasActivity outer;
		@Override
		public void onFailure() {
			}public static String decryptString(String encryptedText) { 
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
		   // Here the first byte uses 0x5B and the chain mask is 0x11.
		   decryptedBytes[0] = (byte) (0x5B ^ encryptedBytes[0]); 
		   byte lastDecryptedByte = decryptedBytes[0]; 
		   for (i = 1; i < len; i++) {            
		    decryptedBytes[i] = (byte) (lastDecryptedByte ^ encryptedBytes[i] ^ 0x11);           
		    lastDecryptedByte = decryptedBytes[i];    
		   } return new String(decryptedBytes, ""); 
	} catch (Exception e) {
	
		e.printStackTrace();
	
		return ""; }
	        
		}
	}
}
