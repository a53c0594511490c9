/*
 * Passes a successful HTTP result, cast to a string array, with the constructor's tag to an
 * app.listener.ResultPostTask run on the UI thread of the activity reached through outer.outer;
 * onFailure does nothing. The static decoder turns each pair of characters into a byte and undoes
 * an XOR chain whose first byte uses 0x1c.
 */
package com.app.browse;

import com.app.browse.ShortVideoActivity.PostListCallback;

public final class ShortVideoCallback2 extends util.HttpCallback {

    public final PostListCallback outer;

    public ShortVideoCallback2(final PostListCallback outer, final java.lang.String tag) {
        super(0);
        this.outer = outer;
            this.tag = tag;
    }
    	public final java.lang.String tag;
    @Override
    public final void onSuccess(int code, Object result) {

    	// Any result type other than String[] throws ClassCastException here.
    	String[] data  = (String[])result;
    	
                // The trailing 1 is passed to ResultPostTask unchanged, where the Atlas callback
                // passes 0.
                outer.outer.runOnUiThread(new app.listener.ResultPostTask(this,tag,data,1));
    }
    @Override
    public final void onFailure() {
    }
    
    // Decodes a hex string whose bytes are XOR-chained with a fixed key
    public static String stringDecrypt(String src) {
		try {
			int keyInt = 116;
			int firstKey = 0x1c;
			final String keyCrypt = "";

			// Integer division halves the length, so an odd final character is ignored.
			int strLen = src.length() / 2;
			char[] strCharArray = src.toCharArray();
			byte[] byteArray = new byte[strLen];
			for (int i = 0; i < strLen; i++) {
				byteArray[i] = (byte) ((keyCrypt.indexOf(strCharArray[i * 2]) << 4) | keyCrypt.indexOf(strCharArray[i * 2 + 1]));
			}
			for (int i = 0; i < strLen; i++) {
				if (i == 0) {
					byteArray[i] = (byte) (byteArray[i] ^ firstKey);
				} else {
					byteArray[i] = (byte) (byteArray[i] ^ keyInt ^ byteArray[i-1]);
				}
			}
			String decryString = new String(byteArray, keyCrypt);
			return decryString;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

}
