package app.listener;

import util.HttpCallback;
import util.CryptoUtil;
import com.app.browse.AtlasCallback;
import com.app.browse.ShortVideoCallback2;

import java.util.HashMap;

/**
 * Runnable that adds one map built from url and parts to a shortVideoAdapter. Type 0 goes through
 * AtlasCallback and any other type through ShortVideoCallback2.
 */
public final class ResultPostTask implements Runnable {

    public final String[] parts;

    public final String url;

    public final HttpCallback callback;

    // 定义一个标志来区分不同类型的任务
    public final int type;

    /**
     * parts needs at least two elements, and callback must be the callback class that matches
     * type.
     */
    public ResultPostTask(
            HttpCallback callback,
            String url,
            String[] parts,
            int type
    ) {
        this.type = type;
        this.callback = callback;
        this.url = url;
        this.parts = parts;
    }

    @Override
    public final void run() {
        // The cast and getClass run outside the try, so a wrong or null callback throws out of
        // run. Failures inside the try, including a short parts array, are only printed and skip
        // addData.
        switch (type) {
            case 0:
                AtlasCallback atlasCallback = (AtlasCallback) callback;
                atlasCallback.getClass();
                try {
                    HashMap hashMap = new HashMap();
                    // The separator is removed from url everywhere, then the prefix is added and
                    // the result decrypted, as in the load tasks.
                    hashMap.put(AtlasCallback.decryptText("4d1f06"), CryptoUtil.decrypt(AtlasCallback.decryptText("5004181c") + url.replace(AtlasCallback.decryptText("64"), "")));
                    hashMap.put(AtlasCallback.decryptText("4c15110d"), parts[0]);
                    hashMap.put(AtlasCallback.decryptText("4b020b07"), parts[1]);
                    atlasCallback.owner.outer.shortVideoAdapter.addData(hashMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                ShortVideoCallback2 shortVideoCallback2 = (ShortVideoCallback2) callback;
                shortVideoCallback2.getClass();
                try {
                    HashMap hashMap2 = new HashMap();
                    hashMap2.put(ShortVideoCallback2.stringDecrypt("69736a"), CryptoUtil.decrypt(ShortVideoCallback2.stringDecrypt("74687470") + url.replace(ShortVideoCallback2.stringDecrypt("40"), "")));
                    hashMap2.put(ShortVideoCallback2.stringDecrypt("68797d61"), parts[0]);
                    hashMap2.put(ShortVideoCallback2.stringDecrypt("6f6e676b"), parts[1]);
                    shortVideoCallback2.outer.outer.shortVideoAdapter.addData(hashMap2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
