/*
 * Builds one entry for the short-video list from a url and two text parts, then appends it to the
 * adapter reached through the ShortVideoCallback chain.
 */
package listener;

import com.app.browse.ShortVideoCallback;

import java.util.HashMap;

import util.CryptoUtil;

/**
 * Runnable that adds one map built from url and parts to the short-video adapter, as ResultPostTask
 * does for the album screen. Only kind 0 is created (ShortVideoCallback).
 */
public final class VideoResultTask implements Runnable {
    public final ShortVideoCallback callback;
    public final String url;
    public final String[] parts;
    public final int kind;

    public VideoResultTask(ShortVideoCallback callback, String url, String[] parts, int kind) {
        this.callback = callback;
        this.url = url;
        this.parts = parts;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A short parts array throws inside the try and adds nothing.
        try {
            HashMap<String, Object> map = new HashMap<>();
            // One marker is stripped from the url and another is prefixed before
            // CryptoUtil.decrypt Base64-decodes the result; text that is not valid Base64 gives an
            // empty address instead of an exception.
            map.put(ShortVideoCallback.decrypt(""), CryptoUtil.decrypt(ShortVideoCallback.decrypt("") + url.replace(ShortVideoCallback.decrypt(""), "")));
            map.put(ShortVideoCallback.decrypt(""), parts[0]);
            map.put(ShortVideoCallback.decrypt(""), parts[1]);
            // A null url, or a null link anywhere in callback.owner.outer, also ends in the catch
            // below, and nothing is added.
            callback.owner.outer.shortVideoAdapter.addData(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
