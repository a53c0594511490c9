/*
 * Binds name/content rows into themed ItemSwitchListBinding cards. On every bind, both texts come
 * from item values, and the card background and text colours are resolved from the current theme
 * with white and black fallbacks. setSelection stores an index and makes every row rebind.
 */
package com.app.xxrjk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.browse.R;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemSwitchListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import theme.ThemeColors;

public class SwitchListAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Index last given to setSelection; it starts at 0 before any call.
     */
    private int selected = 0;

    public SwitchListAdapter(ArrayList<HashMap<String, Object>> dataList) {
        super(dataList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Returning the position gives every row a distinct view-type value.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemSwitchListBinding.class;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemSwitchListBinding b = (ItemSwitchListBinding) binding;
        b.name.setText(String.valueOf(item.get(stringDecrypt("", 80))));
        b.content.setText(String.valueOf(item.get(stringDecrypt("", 80))));
        // 主题属性 id 与默认颜色资源 id
        b.getRoot().setCardBackgroundColor(ThemeColors.resolveColor(context, R.attr.colorSurface, R.color.white));
        b.name.setTextColor(ThemeColors.resolveColor(context, R.attr.colorOnSurface, R.color.black));
        b.content.setTextColor(ThemeColors.resolveColor(context, R.attr.colorOnSurface, R.color.black));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int selected) {
        this.selected = selected;
        // notifyDataSetChanged rebinds all rows, not only the previous and new selection.
        notifyDataSetChanged();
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

            // For keyChar 80 the key is 0x50 ^ 0x2f = 0x7f. The first byte is XORed with 0x3f, and
            // each later byte with the previous output and the key.
            byte key = (byte) (keyChar ^ 0x2f);
            byte prev = (byte) (data[0] ^ 0x3f);
            data[0] = prev;

            for (int i = 1; i < data.length; i++) {
                prev = (byte) (prev ^ data[i] ^ key);
                data[i] = prev;
            }

            return new String(data, "");
        } catch (Exception e) {
            // Any exception is printed and an empty string is returned, so callers get no error
            // signal.
            e.printStackTrace();
            return "";
        }
    }
}
