/*
 * Each run builds one request: the address is rewritten and decrypted into the request URL, while
 * the callback keeps the address as given.
 */
package app.listener;

import com.app.browse.AtlasActivity.GetListCallback;
import com.app.browse.AtlasCallback2;

import http.HttpRequest;
import util.CryptoUtil;

/**
 * Runnable that AtlasActivity.GetListCallback starts for one address of the album list: it probes
 * the address and hands the answer to an AtlasCallback2 holding the same address. Only kind 2 is
 * created.
 */
public final class AtlasLoadTask2 implements Runnable {
    public final int kind;
    public final GetListCallback holder;
    public final String url;

    public AtlasLoadTask2(final int kind, final GetListCallback holder, final String url) {
        this.kind = kind;
        this.holder = holder;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HttpRequest request = new HttpRequest();
        // replace drops every occurrence of the decoded prefix, and the same prefix is then put in
        // front, so it appears once at the start before CryptoUtil.decrypt runs.
        request.url = CryptoUtil.decrypt(GetListCallback.decryptString("") + this.url.replace(GetListCallback.decryptString(""), ""));
        request.build().enqueue(new AtlasCallback2(this.holder, this.url));
    }
}
