/*
 * Forwards a string-array HTTP result, with the request URL, to a VideoResultTask on the owner's
 * UI thread, and failures are ignored. A static helper decodes character-pair text and reverses a
 * chained XOR.
 */
package com.app.browse;

import com.app.browse.ShortVideoActivity.GetListCallback;

import listener.VideoResultTask;
import util.HttpCallback;

public final class ShortVideoCallback extends HttpCallback {
    public final String url;
    public final GetListCallback owner;

    public ShortVideoCallback(final GetListCallback owner, final String url) {
        super(0);
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onSuccess(int code, Object result) {
        String[] results = (String[]) result;
        this.owner.outer.runOnUiThread(new VideoResultTask(this, this.url, results, 0));
    }

    @Override
    public final void onFailure() {
    }

    // Decodes a hex string and undoes its chained XOR.
    public static String decrypt(String passwd) {
        try {
            // Two characters form one byte, so odd-length input loses its last character. Empty
            // input fails on the first-byte step and returns an empty string.
            int pwdBytesLen = passwd.length() / 2;
            char[] passwdChars = passwd.toCharArray();
            byte[] passWord = new byte[pwdBytesLen];
            for (int i = 0; i < passWord.length; i++) {
                byte b = (byte) (("".indexOf(passwdChars
                        [i * 2]) << 4) |
                        ("".indexOf(passwdChars
                                [i * 2 + 1])));
                passWord[i] = b;
            }
            int inner_key = 'Z';
            // Example with made-up bytes 0x50, 0x10: the first becomes 0x50^0x24=0x74, and the
            // second becomes 0x10^0x74^0x5A=0x3E.
            passWord[0] = (byte) (passWord[0] ^ (byte) (36));
            for (int index = 1; index < passWord.length; index++) {
                int preKey = passWord[index - 1];
                passWord[index] = (byte) (passWord[index] ^ preKey ^ inner_key);

            }

            return new String(passWord, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
