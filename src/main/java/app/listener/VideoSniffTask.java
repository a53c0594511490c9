/*
 * A Runnable with work chosen by kind. Kind 0 derives a request url from a text value and enqueues
 * an HTTP request whose response goes to a short-video callback built with the same text. Other
 * kinds put a bitmap onto a video-sniff row binding.
 */
package app.listener;

import android.graphics.Bitmap;

import com.app.browse.ShortVideoActivity.PostListCallback;
import com.app.browse.ShortVideoCallback2;
import com.app.xxrjk.adapter.VideoSniffAdapter;
import com.app.xxrjk.databinding.ItemVideoSniffBinding;
import http.HttpRequest;
import util.CryptoUtil;

public final class VideoSniffTask implements Runnable {
    public final Object holder;
    public final Object data;
    public final int kind;

    public VideoSniffTask(final int kind, final Object holder, final Object data) {
        this.kind = kind;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void run() {
        int type = this.kind;

        Object dataValue = this.data;
        Object holderValue = this.holder;
        switch (type) {
            case 0:
                PostListCallback callback = (PostListCallback) holderValue;

                String text = (String) dataValue;
                HttpRequest request = new HttpRequest();
                // The url is a fixed prefix plus the text with every copy of a decoded substring
                // removed, decrypted as a whole.
                request.url = CryptoUtil.decrypt(PostListCallback.decryptString("6f7c6064") + text.replace(PostListCallback.decryptString("5b"), ""));
                // The callback receives the original text, not the derived url.
                request.build().enqueue(new ShortVideoCallback2(callback, text));
                return;
            default:
                VideoSniffAdapter.showBitmap((ItemVideoSniffBinding) holderValue, (Bitmap) dataValue);
                return;
        }
    }
}
