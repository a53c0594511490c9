/*
 * BaseAdapter inflates ItemImageBinding for every row. Binding reads the picture address from the
 * row map under a key from this class's decoder and loads it with Glide.
 */
package com.app.xxrjk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemImageBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Wallpaper cells: each item's picture. WallTwoAdapter and HcWallAdapter show their items the
 * same way.
 */
public class WallOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    public WallOneAdapter(ArrayList<HashMap<String, Object>> dataList) {
        super(dataList);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemImageBinding b = (ItemImageBinding) binding;
        // The key is decoded on every bind, and a missing value reaches Glide as the text "null".
        Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 5)))).into(b.image);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Each position is its own view type, so holders are never recycled from one position to
        // another.
        return position;
    }

    // Turns character pairs into bytes, then undoes a chained XOR keyed by the given value.
    public static String stringDecrypt(String encrypted, int key) {
        try {
            int len = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[(i * 2) + 1]));
            }
            // Key 5 gives the mask 5 ^ 77 = 72.
            byte mask = (byte) (key ^ 77);
            byte prev = (byte) (bytes[0] ^ 0x33);
            bytes[0] = prev;
            for (int i = 1; i < len; i++) {
                // Chained: each output byte is XORed into the next, so order matters.
                prev = (byte) (bytes[i] ^ prev ^ mask);
                bytes[i] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Failures are printed and give an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
