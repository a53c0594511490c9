/*
 * Binds task rows into ItemTaskBinding. Glide loads an image URL from the item as a Drawable,
 * center-cropped at IMMEDIATE priority with a 300 ms cross-fade, and name and content come from
 * two more item values. Map keys come from stringDecrypt.
 */
package com.app.xxrjk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemTaskBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * 任务列表适配器.
 */
public class TaskAdapter extends BaseAdapter<HashMap<String, Object>> {

    public TaskAdapter(ArrayList<HashMap<String, Object>> dataList) {
        super(dataList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Each position yields its own view-type value.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemTaskBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding binding, final HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemTaskBinding b = (ItemTaskBinding) binding;
        // 直接构建 Drawable 加载请求
        Glide.with(this.context).asDrawable()
                .load(String.valueOf(item.get(stringDecrypt("", 123))))
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(b.image);
        // String.valueOf turns a missing key into the text "null" rather than throwing.
        b.name.setText(String.valueOf(item.get(stringDecrypt("", 123))));
        b.content.setText(String.valueOf(item.get(stringDecrypt("", 123))));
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

            // For keyChar 123 the key is 0x7b ^ 0x75 = 0x0e. The first byte is XORed with 0x4e,
            // and each later byte with the previous output and the key.
            byte key = (byte) (keyChar ^ 0x75);
            byte prev = (byte) (data[0] ^ 0x4e);
            data[0] = prev;

            for (int i = 1; i < data.length; i++) {
                prev = (byte) (prev ^ data[i] ^ key);
                data[i] = prev;
            }

            return new String(data, "");
        } catch (Exception e) {
            // Any exception is printed and an empty string is returned.
            e.printStackTrace();
            return "";
        }
    }
}
