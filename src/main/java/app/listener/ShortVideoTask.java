/*
 * A Runnable with two jobs chosen by kind. Case 0 builds one short-video entry from a text value
 * and a two-element array and appends it to an adapter reached through a callback. Other kinds
 * load an image into an adapter row binding. How holder, data and item are cast depends on the
 * kind.
 */
package app.listener;

import com.app.browse.AtlasCallback2;
import com.app.xxrjk.adapter.ShortVideoAdapter;
import com.app.xxrjk.databinding.ItemShortVideoBinding;
import util.CryptoUtil;

import java.io.Serializable;
import java.util.HashMap;

public final class ShortVideoTask implements Runnable {
    public final Object holder;
    public final Serializable data;
    public final Object item;
    public final int kind;

    public ShortVideoTask(final Object holder, final Serializable data, final Object item, final int kind) {
        this.kind = kind;
        this.holder = holder;
        this.data = data;
        this.item = item;
    }

    @Override
    public void run() {
        int type = this.kind;

        Object itemValue = this.item;
        Serializable dataValue = this.data;
        Object holderValue = this.holder;
        switch (type) {
            case 0:
                AtlasCallback2 callback = (AtlasCallback2) holderValue;

                String text = (String) dataValue;

                // The array must hold at least two elements, because parts[0] and parts[1] are
                // stored under separate keys.
                String[] parts = (String[]) itemValue;
                try {

                    HashMap<String, Object> map = new HashMap<>();
                    // A fixed prefix is joined to the text with every copy of a decoded substring
                    // removed, and the whole is decrypted.
                    map.put(AtlasCallback2.stringDecrypt("503c25"),
                            CryptoUtil.decrypt((AtlasCallback2.stringDecrypt("4d273b3f") + text.replace(AtlasCallback2.stringDecrypt("79"), ""))));
                    map.put(AtlasCallback2.stringDecrypt("5136322e"), parts[0]);
                    map.put(AtlasCallback2.stringDecrypt("56212824"), parts[1]);
                    callback.outer.outer.shortVideoAdapter.addData(map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                ShortVideoAdapter.loadImage((ShortVideoAdapter) holderValue, (HashMap<String, String>) dataValue, (ItemShortVideoBinding) itemValue);
                return;
        }
    }
}
