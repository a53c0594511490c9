/*
 * Runs a prepared HttpURLConnection on a shared pool thread and reports to an HttpCallback on the
 * main thread. The connection comes from a Callable, so opening it also happens off the main
 * thread. callback.mode decides what success carries: 0 gives a two-element array of content type
 * and length, any other value gives the body as text. Every failure, a status of 400 or above
 * included, reaches onFailure without detail.
 */
package app.call;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.HttpCallback;

/** One prepared request: enqueue runs it off the main thread and reports on the main thread. */
public final class HttpCall {
    /**
     * A cached pool reuses idle threads and adds one per concurrent call; daemon threads don't
     * keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "http");
        thread.setDaemon(true);
        return thread;
    });

    private final Callable<HttpURLConnection> connection;

    public HttpCall(Callable<HttpURLConnection> connection) {
        this.connection = connection;
    }

    public void enqueue(HttpCallback callback) {
        // Bound to the main looper, so enqueue may be called from any thread.
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            int code;
            Object result;
            try {
                HttpURLConnection c = connection.call();
                try {
                    code = c.getResponseCode();
                    // Sends error statuses down the same path as exceptions, so a 404 posts
                    // onFailure.
                    if (code >= 400) throw new IOException("HTTP " + code);
                    result = callback.mode == 0 ? describe(c) : read(c);
                } finally {
                    c.disconnect();
                }
            } catch (Exception e) {
                main.post(callback::onFailure);
                return;
            }
            main.post(() -> callback.onSuccess(code, result));
        });
    }

    private static String[] describe(HttpURLConnection c) throws IOException {
        String type = c.getContentType();
        long length = c.getContentLengthLong();
        // With no length header (-1), the body is read just to count its bytes.
        if (length < 0) length = body(c).length;
        return new String[]{type == null ? "" : type, String.valueOf(length)};
    }

    private static String read(HttpURLConnection c) throws IOException {
        String charset = "UTF-8";
        String type = c.getContentType();
        if (type != null && type.toLowerCase().contains("charset=")) {
            // Takes the text after "charset=" up to the next semicolon, so "text/html;
            // charset=GBK; q=1" yields GBK. An unknown name throws and ends as onFailure.
            charset = type.substring(type.toLowerCase().indexOf("charset=") + 8).split(";")[0].trim();
        }
        return new String(body(c), charset);
    }

    private static byte[] body(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
