/*
 * Binds a music row with a name, a list rendered as one line, and a cover image, each read from
 * the row's map under keys from stringDecrypt. Gson converts the list value into strings that
 * Arrays.toString joins. Glide loads the image at original size with a cross-fade, and each
 * position reports its own view type.
 */
package com.app.xxrjk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemMusicTwoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class MusicTwoAdapter extends BaseAdapter<HashMap<String, Object>> {
    public MusicTwoAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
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
            // With key 102 the mask is 102 ^ 25 = 127.
            byte mask = (byte) (key ^ 25);
            byte prev = (byte) (bytes[0] ^ '\n');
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
    public void onBindView(ViewBinding b, HashMap<String, Object> dataList, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemMusicTwoBinding binding = (ItemMusicTwoBinding) b;
        binding.name.setText(String.valueOf(dataList.get(stringDecrypt("", 102))));
        // A fresh Gson instance is created on every bind.
        Gson gson = new Gson();
        // The map value is serialized to a JSON tree and read back as ArrayList<String>, so it
        // must serialize to a JSON array. A value holding "a" and "b" displays as "[a, b]".
        binding.content.setText(Arrays.toString(((ArrayList) gson.fromJson(gson.toJsonTree(dataList.get(stringDecrypt("", 102))), new TypeToken<ArrayList<String>>() {
        }.getType())).toArray(new String[0])));
        // Integer.MIN_VALUE on both sides requests the original image size before centerCrop, with
        // a 300 ms cross-fade at immediate priority.
        Glide.with(context).load(String.valueOf(dataList.get(stringDecrypt("", 102)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int b) {
        return ItemMusicTwoBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> dataList) {
        return position;
    }
}
