package app.listener;

import http.HttpRequest;
import util.CryptoUtil;
import com.app.browse.AtlasActivity$3;
import com.app.browse.AtlasCallback;

/**
 * Runnable that builds a request for the address decrypted from url and enqueues it with an
 * AtlasCallback holding the same url.
 */
public final class AtlasLoadTask implements Runnable {
    public final AtlasActivity$3 activity;
    public final String url;

    public AtlasLoadTask(AtlasActivity$3 owner, String str) {
        this.activity = owner;
        this.url = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AtlasActivity$3 owner = this.activity;
        // Throws NullPointerException on a null owner before any request is built.
        owner.getClass();
        HttpRequest httpRequest = new HttpRequest();
        // Every occurrence of the separator is removed from url, not just at the ends; then the
        // prefix is added and the result is decrypted.
        httpRequest.url = CryptoUtil.decrypt(AtlasActivity$3.decryptString("6b736f6b") + this.url.replace(AtlasActivity$3.decryptString("5f"), ""));
        httpRequest.build().enqueue(new AtlasCallback(owner, this.url));
    }
}
