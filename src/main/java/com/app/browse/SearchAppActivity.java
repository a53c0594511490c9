/*
 * Gives the user a search box that queries one chosen source. Pressing the keyboard's search
 * action with non-empty text hides the keyboard and opens a single-choice dialog listing the
 * entries of FirstActivity.lanzou. Confirming a choice stores that entry's address in url, shows a
 * loading card and fetches the page with the device's default WebView user agent as a header. The
 * page body, reshaped by CardStyler.replaceText, is then posted as a form together with the typed
 * query to an address built from url, and SearchAppCallback takes the reply. Both error paths
 * close the shared CardStyler.loadingDialog.
 */
package com.app.browse;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.databinding.ActivitySearchAppBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import app.listener.ActivityClickListener;
import http.FormRequest;
import http.HttpRequest;
import util.CardStyler;
import util.HttpCallback;

public class SearchAppActivity extends BaseActivity<ActivitySearchAppBinding>{
/**
 * Address of the chosen source. It is written when the dialog is confirmed and read again inside
 * the page callback to build the form address, so it must be set before the first request is sent.
 */
public String url;
	HashMap<String, Object> map = new HashMap<>();
	public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	
	
	private void onBackClicked(View _view) {
		onBackPressed();
	}
	
	private void initData() {
				// Only the search action is handled. The listener returns true for it whether or
				// not the text was empty, which consumes the action, and returns false for every
				// other action so default handling goes on.
				binding.searchText.setOnEditorActionListener((_view, _actionId, _event) -> {
					if (_actionId == EditorInfo.IME_ACTION_SEARCH) {
						if (!(TextUtils.isEmpty(String.valueOf(binding.searchText.getText())))) {
							InputMethodManager imm = (InputMethodManager)_view.getContext().getSystemService(stringDecrypt("", 49));
							if (imm.isActive()) {
								imm.hideSoftInputFromWindow(_view.getApplicationWindowToken(), 0);
							}
							// One label per source, kept in the same order as
							// FirstActivity.lanzou, so a position picked in the dialog indexes the
							// same entry.
							final String[] str = new String[FirstActivity.lanzou.size()];
							for(int i = 0; i < FirstActivity.lanzou.size(); i++){
								str[i] = String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 49)));							}
							final androidx.appcompat.app.AlertDialog dia = new MaterialAlertDialogBuilder(context)
							.setPositiveButton(stringDecrypt("", 49), (_dialog, _which) -> {
								// setSingleChoiceItems preselects position 0. With three sources
								// and the second row tapped, the position is 1 and url comes from
								// lanzou.get(1). The INVALID_POSITION check skips the request when
								// no row is checked.
								int checkedPosition = ((AlertDialog) _dialog).getListView().getCheckedItemPosition(); if (checkedPosition != ListView.INVALID_POSITION) {								url = String.valueOf(FirstActivity.lanzou.get(checkedPosition).get(stringDecrypt("", 49)));
	CardStyler.showLoading(context);
	
		
HttpRequest request = new HttpRequest();
	// The header value is the WebView default user agent for this context, so the page is asked
	// for the same way the device's web view would ask for it.
	request.url = url;request.addHeader(stringDecrypt("", 49),WebSettings.getDefaultUserAgent(context));
		request.build().enqueue(new 
		SourcePageCallback(this, checkedPosition) {
	@Override
	public void onSuccess(int responseCode, Object response) {
			try{
						
	String urlfileurl = CardStyler.replaceText(((String)response), decryptString(""), decryptString(""));

							
FormRequest request = new FormRequest();
	// The form address wraps a reshaped copy of url, and the page body, reshaped once more, goes
	// in as one parameter. The search text is read when the page reply arrives, not when the
	// dialog was confirmed.
	request.url = decryptString("")+CardStyler.replaceText(url, decryptString(""), decryptString(""))+decryptString("");request.addParam(decryptString(""),CardStyler.replaceText(urlfileurl, decryptString(""), decryptString("")));
	request.addParam(decryptString(""),String.valueOf(binding.searchText.getText()));
		request.build().enqueue(new 
		SearchAppCallback(this));
		}catch (Exception e){
	// Any exception while building the second request is printed and the loading card closed, so
	// the screen is not left behind a spinner.
	e.printStackTrace();
	CardStyler.loadingDialog.dismiss();
	}
	}
	@Override
	public void onFailure() {
		// A failed page fetch only closes the loading card; no message is shown.
		CardStyler.loadingDialog.dismiss();
		}public static String decryptString(String encryptedText) { 
		// Reads the text as two characters per byte, each looked up in a fixed alphabet to give a
		// high and a low nibble, then reverses a chained XOR. The first byte is XORed with 0x2C,
		// and each later byte with the previous output byte and 0x71. An odd trailing character is
		// ignored because len is length / 2. Any exception is printed and an empty string is
		// returned.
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
	   decryptedBytes[0] = (byte) (0x2C ^ encryptedBytes[0]); 
	   byte lastDecryptedByte = decryptedBytes[0]; 
	   for (i = 1; i < len; i++) {            
	    decryptedBytes[i] = (byte) (lastDecryptedByte ^ encryptedBytes[i] ^ 0x71);           
	    lastDecryptedByte = decryptedBytes[i];    
	   } return new String(decryptedBytes, ""); 
} catch (Exception e) {
	
	e.printStackTrace();
	
	return ""; }
	        
	}});
	}})
							.setNegativeButton(stringDecrypt("", 49), null)
							.setSingleChoiceItems(str, 0, null)
							.create();
							
							dia.setTitle(stringDecrypt("", 49));
							
							dia.show();
							
							// The width is changed after show(), once the dialog window exists and
							// has its attributes.
							WindowManager.LayoutParams params = dia.getWindow().getAttributes();
							// Integer division runs before the multiply, so a 1080-pixel-wide
							// screen gives 108 * 9 = 972 pixels, and a 1085-pixel screen still
							// gives 972.
							params.width = context.getResources().getDisplayMetrics().widthPixels/10*9;
							dia.getWindow().setAttributes(params);
							dia.getWindow().setWindowAnimations(R.style.AnimationTransition);
							
						}
						return true;
					}
					return false;
				});
	}
	
	/**
	 * Static entry point that lets code outside the class reach the private onBackClicked.
	 */
	public static void goBack(SearchAppActivity activity, View view) {
		activity.onBackClicked(view);
	}
	
	@Override
	public void initActivity(Bundle _savedInstanceState) {
			ImmersionBar immersionBar = ImmersionBar.with(this);
			immersionBar.transparentStatusBar();
			immersionBar.statusBarColor(R.color.window_background);
			immersionBar.transparentNavigationBar();
			immersionBar.autoDarkModeEnable(false);
			// Dark status bar icons are used unless the device is in night mode.
			immersionBar.statusBarDarkFont((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES);
			immersionBar.init();
		
		binding.back.setOnClickListener(new ActivityClickListener(this, 1));
		CardStyler.applyCorners(context, binding.cardOne, 18, 18, 0, 0);
		CardStyler.applyCorners(context, binding.cardTwo, 24, 24, 24, 24);
		
		initData();
	}
	
	/**
	 * Uses the same two-characters-per-byte decoding as decryptString. Here the first byte is
	 * XORed with 0x02 and each later byte with the previous output byte and key ^ 0x6f. Every call
	 * in this class passes 49, which gives 0x31 ^ 0x6F = 0x5E.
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
	   decryptedBytes[0] = (byte) (0x02 ^ encryptedBytes[0]); 
	   byte lastDecryptedByte = decryptedBytes[0]; 
	   for (i = 1; i < len; i++) {            
	    decryptedBytes[i] = (byte) (lastDecryptedByte ^ encryptedBytes[i] ^ (key ^ 0x6f));           
	    lastDecryptedByte = decryptedBytes[i];    
	   } return new String(decryptedBytes, ""); 
} catch (Exception e) {
	
	e.printStackTrace();
	
	return ""; }
	        
	}

	/**
	 * The source page request of an app search; SearchAppCallback lists the results through outer, and
	 * sourceIndex is the index of the chosen source.
	 */
	public abstract static class SourcePageCallback extends HttpCallback {
		public final SearchAppActivity outer;
		public final int sourceIndex;

		public SourcePageCallback(SearchAppActivity outer, int sourceIndex) {
			super(1);
			this.outer = outer;
			this.sourceIndex = sourceIndex;
		}
	}
}
