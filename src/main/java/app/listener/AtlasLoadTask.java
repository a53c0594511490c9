package app.listener;

import http.HttpRequest;
import util.CryptoUtil;
import com.app.browse.AtlasActivity.PostListCallback;
import com.app.browse.AtlasCallback;

/**
 * Runnable that builds a request for the address decrypted from url and enqueues it with an
 * AtlasCallback holding the same url.
 */
public final class AtlasLoadTask implements Runnable {
    public final PostListCallback owner;
    public final String url;

    public AtlasLoadTask(PostListCallback owner, String str) {
        this.owner = owner;
        this.url = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PostListCallback owner = this.owner;
        // Throws NullPointerException on a null owner before any request is built.
        owner.getClass();
        HttpRequest httpRequest = new HttpRequest();
        // Every occurrence of the separator is removed from url, not just at the ends; then the
        // prefix is added and the result is decrypted.
        httpRequest.url = CryptoUtil.decrypt(PostListCallback.decryptString("6b736f6b") + this.url.replace(PostListCallback.decryptString("5f"), ""));
        httpRequest.build().enqueue(new AtlasCallback(owner, this.url));
    }
}
