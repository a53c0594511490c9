/*
 * Binds app rows into ItemImageVxatBinding. Glide loads an icon URL from the item, center-cropped
 * at IMMEDIATE priority with a 300 ms cross-fade, and name and content are rendered from HTML into
 * styled text. Map keys come from stringDecrypt.
 */
package com.app.xxrjk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.viewbinding.ViewBinding;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemImageVxatBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * 应用列表适配器.
 */
public class VxatAppAdapter extends BaseAdapter<HashMap<String, Object>> {
    public VxatAppAdapter(ArrayList<HashMap<String, Object>> dataList) {
        super(dataList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Each position yields its own view-type value.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageVxatBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemImageVxatBinding b = (ItemImageVxatBinding) binding;
        // Integer.MIN_VALUE: 按原始尺寸加载
        Glide.with(this.context)
                .load(String.valueOf(item.get(stringDecrypt("", 14))))
                .centerCrop()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(b.image);
        // FROM_HTML_MODE_COMPACT turns tags into spans and separates block elements with single
        // line breaks, so item values may carry markup. A missing key is shown as the text "null".
        b.name.setText(HtmlCompat.fromHtml(String.valueOf(item.get(stringDecrypt("", 14))), HtmlCompat.FROM_HTML_MODE_COMPACT));
        b.content.setText(HtmlCompat.fromHtml(String.valueOf(item.get(stringDecrypt("", 14))), HtmlCompat.FROM_HTML_MODE_COMPACT));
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

            // For keyChar 14 the key is 0x0e ^ 0x1b = 0x15. The first byte is XORed with 3, and
            // each later byte with the previous output and the key.
            byte key = (byte) (keyChar ^ 0x1b);
            byte prev = (byte) (data[0] ^ 3);
            data[0] = prev;

            for (int i = 1; i < data.length; i++) {
                prev = (byte) (prev ^ data[i] ^ key);
                data[i] = prev;
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception is printed and an empty string is returned.
            return "";
        }
    }
}
