package com.app.browse;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import java.util.concurrent.Executors;

import app.listener.ViewClickListener;
import app.listener.AtlasLoadTask2;
import util.CardStyler;
import util.HttpCallback;

public final class AtlasActivity$1 extends HttpCallback {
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
				AtlasLoadTask2 task = new AtlasLoadTask2(2, 
															this, urli);
				Executors.newCachedThreadPool().execute(task);
			}
			outer.binding.fab.setOnClickListener(new ViewClickListener(0, this));
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	public AtlasActivity$1(AtlasActivity this$00){super(1); this.outer=this$00; this.this$0=this$00;}
	public final AtlasActivity outer;
	public final AtlasActivity this$0;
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
