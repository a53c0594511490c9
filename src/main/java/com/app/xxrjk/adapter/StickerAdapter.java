/*
 * Binds sticker rows into ItemImageBinding. Each image URL is a fixed prefix joined to an item
 * value, and Glide loads it center-cropped at a size read from the item, with a 300 ms cross-fade.
 * The prefix and map keys come from stringDecrypt.
 */
package com.app.xxrjk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemImageBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * 表情贴纸适配器.
 */
public class StickerAdapter extends BaseAdapter<HashMap<String, Object>> {

    public StickerAdapter(ArrayList<HashMap<String, Object>> dataList) {
        super(dataList);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, final HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemImageBinding b = (ItemImageBinding) binding;
        // Width and height are parsed from item values as doubles, rounded to long and cast to
        // int. A non-numeric value throws NumberFormatException and stops the bind.
        Glide.with(context)
                .load(stringDecrypt("", 1) + item.get(stringDecrypt("", 1)))
                .centerCrop()
                .override((int) Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 1))))), (int) Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 1))))))
                .priority(Priority.IMMEDIATE)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(b.image);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Each position yields its own view-type value.
        return position;
    }

    // 解密混淆字符串
    public static String stringDecrypt(String encryptedString, int keyChar) {
        try {
            int encryptedLength = encryptedString.length();
            byte[] data = new byte[encryptedLength / 2];
            char[] chars = encryptedString.toCharArray();

            for (int i = 0; i < data.length; i++) {
                int index = i * 2;
                // Two input characters become one byte through their indexes in the lookup string,
                // high nibble first.
                data[i] = (byte) (("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1]));
            }

            // For keyChar 1 the key is 1 ^ 9 = 8. The first byte is XORed with 0x51, and every
            // later byte with the previous output and the key, so bytes must be handled in order.
            byte key = (byte) (keyChar ^ 9);
            byte prev = (byte) (data[0] ^ 0x51);
            data[0] = prev;

            for (int i = 1; i < data.length; i++) {
                prev = (byte) (prev ^ data[i] ^ key);
                data[i] = prev;
            }

            return new String(data, "");
        } catch (Exception e) {
            // Any exception is printed and turned into an empty string rather than thrown.
            e.printStackTrace();
            return "";
        }
    }
}
