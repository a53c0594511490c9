package com.app.browse;

import android.annotation.SuppressLint;
import android.view.View;

import java.util.concurrent.Executors;

import app.listener.VideoSniffTask;
import util.CardStyler;
import util.HttpCallback;

public final class ShortVideoActivity$3 extends HttpCallback {
	@Override
	@SuppressLint("SimpleDateFormat")
	public void onSuccess(int responseCode, Object response) {
try{
if (((String)response).contains(decryptString(""))) {
outer.binding.rv.setVisibility(View.VISIBLE);
for(String check :CardStyler.replaceText(((String)response), decryptString(""), "").split(decryptString("")))
	
	{VideoSniffTask videoItem = new VideoSniffTask(0, this, check);Executors.newCachedThreadPool().execute(videoItem);}
	
}}catch (Exception e){
e.printStackTrace();
}
	}
	
	
	public ShortVideoActivity$3(ShortVideoActivity this$00){super(1); this.outer=this$00; this.this$0=this$00;}
	public final ShortVideoActivity outer;
	public final ShortVideoActivity this$0;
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
