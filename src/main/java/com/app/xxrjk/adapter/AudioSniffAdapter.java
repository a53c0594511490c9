/*
 * Shows each sniffed audio entry as a card with a file name guessed from a URL field and a
 * readable size from a numeric field. Keys and replacement text come from stringDecrypt with the
 * extra value 54, and getItemViewType returns the row's position.
 */
package com.app.xxrjk.adapter;

import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.viewbinding.ViewBinding;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemAudioSniffBinding;

import java.util.ArrayList;
import java.util.HashMap;

import util.CardStyler;

public class AudioSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AudioSniffAdapter(ArrayList<HashMap<String, Object>> _arr) {
        super(_arr);
    }
    
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAudioSniffBinding.class;
    }

    @Override
    public void onBindView(ViewBinding view, HashMap<String, Object> _data, int _position, int viewType, ArrayList<HashMap<String, Object>> _list) {
        ItemAudioSniffBinding holder = (ItemAudioSniffBinding) view;

        // URLUtil.guessFileName derives the name from the URL alone, because the content
        // disposition and MIME type are passed as null.
        holder.name.setText(URLUtil.guessFileName(String.valueOf(_data.get(stringDecrypt("",54))), null, null));
        // The text is cleaned by replace, parsed as a double and rounded to a long before
        // formatting, so 1536.6 becomes 1537. Text that does not parse, including "null" for a
        // missing key, throws NumberFormatException.
        holder.content.setText(CardStyler.formatSize(Math.round(Double.parseDouble(String.valueOf(_data.get(stringDecrypt("",54))).replace(stringDecrypt("",54), stringDecrypt("",54))))));
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item){
        // The position is returned as the type, so every row has a distinct type value.
        return position;
    }
    // Decodes a hex string whose bytes are XOR-chained with a key derived from extraInt
    public static String stringDecrypt(String src, int extraInt) {
		try {
			// With the callers' 54 (0x36), keyInt is 0x3f ^ 0x36 = 0x09, while the first byte
			// always uses 0x72.
			int keyInt = 0x3f ^ extraInt;
			int firstKey = 0x72;
			final String keyCrypt = "";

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
