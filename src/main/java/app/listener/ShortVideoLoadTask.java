/*
 * Background job that turns the stored url into a request address and enqueues the request
 * asynchronously. It hands over a ShortVideoCallback built from the same owner and the original
 * url, so the response can be tied to that url.
 */
package app.listener;

import http.HttpRequest;
import util.CryptoUtil;
import com.app.browse.ShortVideoActivity.GetListCallback;

/**
 * Same steps as AtlasLoadTask, using ShortVideoActivity.GetListCallback strings and a ShortVideoCallback.
 */
public final class ShortVideoLoadTask implements Runnable {
    public final GetListCallback owner;
    public final String url;

    public ShortVideoLoadTask(GetListCallback owner, String str) {
        this.owner = owner;
        this.url = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        GetListCallback owner = this.owner;
        // Throws NullPointerException here, before any request is built, if owner is null.
        owner.getClass();
        HttpRequest httpRequest = new HttpRequest();
        // Every occurrence of one decoded string is removed from the url and another is prefixed
        // before CryptoUtil.decrypt produces the request address.
        httpRequest.url = CryptoUtil.decrypt(GetListCallback.decryptString("29607c78") + this.url.replace(GetListCallback.decryptString("1d"), ""));
        httpRequest.build().enqueue(new com.app.browse.ShortVideoCallback(owner, this.url));
    }
}
