package com.app.browse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.Executors;

import app.listener.ShortVideoLoadTask;
import util.CardStyler;
import util.DialogShowListener;
import util.HttpCallback;

public final class ShortVideoActivity$1 extends HttpCallback {
	@Override
	@SuppressLint("SimpleDateFormat")
	public void onSuccess(int responseCode, Object response) {
Context context = outer.context;
AlertDialog dialog = new MaterialAlertDialogBuilder(context)
	.setPositiveButton(CardStyler.getLabel(""), null)
	.setNegativeButton(CardStyler.getLabel(""), null)
	.create();
dialog.setTitle("");
dialog.setMessage(((String)response));
dialog.setOnShowListener(new DialogShowListener(dialog,context,((String)response)));
dialog.show();
WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
params.width = context.getResources().getDisplayMetrics().widthPixels/10*9;
dialog.getWindow().setAttributes(params);
dialog.getWindow().setWindowAnimations(2131820839);
try{
if (((String)response).contains(decryptString(""))) {
outer.binding.rv.setVisibility(View.VISIBLE);
String replace = CardStyler.replaceText(((String)response), decryptString(""), "");
for(String check :replace.split(decryptString(""))){
ShortVideoLoadTask videoItem = new ShortVideoLoadTask(this, check);
Executors.newCachedThreadPool().execute(videoItem);
}}}catch (Exception e){
e.printStackTrace();
}
	}
	
	
	public ShortVideoActivity$1(ShortVideoActivity this$00){super(1); this.outer=this$00; this.activity=this$00;}
	public final ShortVideoActivity outer;
	public final ShortVideoActivity activity;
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
