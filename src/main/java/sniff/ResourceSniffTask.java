/*
 * Issues one HTTP request for a resource URL and routes the response to a ResourceInfoCallback
 * tied to the sniffing client.
 */
package sniff;

import com.app.xxrjk.fragment.SniffWebFragment.ResourceInfoCallback;
import com.app.xxrjk.fragment.SniffWebFragment.SniffingWebViewClient;

import http.HttpRequest;

/**
 * Probes one resource that the sniffed page loads: requests url and hands what the server says of
 * it (type and size) to ResourceInfoCallback.
 */
public final class ResourceSniffTask implements Runnable {
    public final SniffingWebViewClient client;
    public final String url;

    public ResourceSniffTask(SniffingWebViewClient client, String url) {
        this.client = client;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = this.url;
        // The callback receives both the client and the url, so the answer can be filed under the
        // resource that was requested.
        httpRequest.build().enqueue(new ResourceInfoCallback(this.client, this.url));
    }
}
