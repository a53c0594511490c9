/*
 * Base class for request callbacks; mode tells the request which result type to build and pass on.
 */
package util;

/**
 * Result of a request, delivered on the main thread. Mode 1 hands onSuccess the body as a String;
 * mode 0 a String[] about the resource: {content type, content length in bytes}.
 */
public abstract class HttpCallback {
    public final int mode;

    public HttpCallback(int mode) {
        this.mode = mode;
    }

    public abstract void onSuccess(int code, Object result);

    /**
     * Called instead of onSuccess when the request fails.
     */
    public abstract void onFailure();
}
