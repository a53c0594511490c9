/*
 * Binds map rows into the two-line music item. One map value fills the song line, and another,
 * read as a millisecond timestamp, is formatted into the singer line. The keys and the date
 * pattern all come from stringDecrypt, and getItemViewType gives each position a distinct type.
 */
package com.app.xxrjk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemMusicOneBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HlxSqAppAdapter extends BaseAdapter<HashMap<String, Object>> {
    public HlxSqAppAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    // Turns character pairs into bytes, then undoes a chained XOR keyed by the given value.
    public static String stringDecrypt(String encrypted, int key) {
        try {
            int len = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[len];
            for (int i2 = 0; i2 < len; i2++) {
                bytes[i2] = (byte) ("".indexOf(chars[i2 * 2]) << 4 | "".indexOf(chars[(i2 * 2) + 1]));
            }
            // With key 54 the mask is 54 ^ 98 = 84, applied together with the previously decoded
            // byte to every byte after the first.
            byte mask = (byte) (key ^ 98);
            byte prev = (byte) (bytes[0] ^ 49);
            bytes[0] = prev;
            for (int i2 = 1; i2 < len; i2++) {
                byte ff = (byte) ((bytes[i2] ^ prev) ^ mask);
                bytes[i2] = ff;
                prev = ff;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> dataList) {
        return position;
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void onBindView(ViewBinding b, HashMap<String, Object> dataList, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemMusicOneBinding binding = (ItemMusicOneBinding) b;
        binding.song.setText(String.valueOf(dataList.get(stringDecrypt("", 54))));
        // A new formatter is built on every bind and uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("", 54));
        // The value is parsed as a double and rounded to a long, so a stored 1500.7 becomes 1501
        // ms after the epoch. A missing key yields "null", which makes parseDouble throw
        // NumberFormatException out of onBindView.
        Date date = new Date(Math.round(Double.parseDouble(String.valueOf(dataList.get(stringDecrypt("", 54))))));
        binding.singer.setText(sdf.format(date));
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int b) {
        return ItemMusicOneBinding.class;
    }
}
