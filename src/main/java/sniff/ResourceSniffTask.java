package sniff;

import com.app.xxrjk.fragment.SniffWebFragment$1;
import com.app.xxrjk.fragment.SniffWebFragment$1$1;

import http.HttpRequest;

/**
 * Probes one resource that the sniffed page loads: requests url and hands what the server says of
 * it (type and size) to SniffWebFragment$1$1.
 */
public final class ResourceSniffTask implements Runnable {
    public final SniffWebFragment$1 client;
    public final String url;

    public ResourceSniffTask(SniffWebFragment$1 client, String url) {
        this.client = client;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = this.url;
        httpRequest.build().enqueue(new SniffWebFragment$1$1(this.client, this.url));
    }
}
