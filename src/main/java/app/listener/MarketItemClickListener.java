/*
 * A tap starts BrowserActivity with one extra: the tapped row's value, read from the row map under
 * the same decoded key that names the extra.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.app.browse.BrowserActivity;
import com.app.xxrjk.base.BaseAdapter;

import java.util.HashMap;

/**
 * The row listener for the market lists (VxatAppFragment, HlxSqAppFragment). kind 1, the only kind
 * built, opens the tapped row's link in BrowserActivity, as the app's other row listeners do.
 */
public final class MarketItemClickListener implements BaseAdapter.OnItemClickListener {
    public final int kind;

    public MarketItemClickListener(int kind) {
        this.kind = kind;
    }

    @Override // com.app.xxrjk.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
        // Items must be HashMap instances.
        Intent intent = new Intent(view.getContext(), BrowserActivity.class);
        // A missing value becomes the text "null", and an item that is not a HashMap throws
        // ClassCastException here.
        intent.putExtra(stringDecrypt("", 57), String.valueOf(((HashMap) obj).get(stringDecrypt("", 57))));
        view.getContext().startActivity(intent);
    }

    // Turns character pairs into bytes, then undoes a chained XOR keyed by the given value.
    public static String stringDecrypt(String encrypted, int key) {
        try {
            int len = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                // Each character of a pair is looked up by index in a lookup string: the first
                // gives the high four bits, the second the low four.
                bytes[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[(i * 2) + 1]));
            }
            // Key 57 gives the mask 57 ^ 71 = 126. These constants differ from
            // HlxAppItemClickListener's decoder, so a string meant for one does not decode in the
            // other.
            byte mask = (byte) (key ^ 71);
            byte prev = (byte) (bytes[0] ^ 26);
            bytes[0] = prev;
            for (int i2 = 1; i2 < len; i2++) {
                // Chained: each output byte feeds into the next.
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
}
