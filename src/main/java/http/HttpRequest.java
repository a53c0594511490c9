/*
 * Describes a request by url, headers and params. build wraps the private open method in an
 * HttpCall. open encodes the params once, then appends them to the URL or writes them as a form
 * body depending on isForm. It sets fixed timeouts and every header with a non-empty name, and
 * returns the connection. Subclasses override only isForm.
 */
package http;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.call.HttpCall;

/**
 * A GET request; params go in the query string. A url that is not absolute is resolved against
 * the system property app.server (the address of the app's server) when it is set, else fails.
 */
public class HttpRequest {
    public String url;
    public HashMap<String, String> headers = new HashMap<>();
    public HashMap<String, String> params = new HashMap<>();

    public void addHeader(String name, String value) {
        // The maps are public and can be set to null from outside, so each adder first recreates
        // its map.
        if (headers == null) headers = new HashMap<>();
        headers.put(name, value);
    }

    public void addParam(String name, String value) {
        if (params == null) params = new HashMap<>();
        params.put(name, value);
    }

    public HttpCall build() {
        // open is passed as a method reference, so url, headers and params are read when HttpCall
        // invokes it, not here.
        return new HttpCall(this::open);
    }

    boolean isForm() {
        return false;
    }

    private HttpURLConnection open() throws IOException {
        String query = query();
        String target = url;
        // For example, url "/list?a=1" with params {pg=2} becomes "/list?a=1&pg=2", and "/list"
        // becomes "/list?pg=2". Form requests keep the URL untouched.
        if (!isForm() && !query.isEmpty()) target += (target.contains("?") ? "&" : "?") + query;
        HttpURLConnection c = (HttpURLConnection) resolve(target).openConnection();
        // 15 s to connect and 30 s for each read, both given in milliseconds.
        c.setConnectTimeout(15000);
        c.setReadTimeout(30000);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // a header with no name can't be sent: leave it out
                if (!header.getKey().isEmpty()) c.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (isForm()) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // getOutputStream opens the connection, so the method and headers must be set before
            // it, as they are above. try-with-resources closes the stream once the bytes are
            // written.
            try (OutputStream out = c.getOutputStream()) {
                out.write(query.getBytes("UTF-8"));
            }
        }
        return c;
    }

    private static URL resolve(String target) throws MalformedURLException {
        try {
            // An absolute URL is used as is. Only a MalformedURLException, such as one for a
            // missing scheme, falls back to the server base.
            return new URL(target);
        } catch (MalformedURLException e) {
            String server = System.getProperty("app.server");
            if (server == null) throw e;
            // Standard URL resolution: a target starting with "/" replaces the base's whole path,
            // while one without keeps the base's path up to its last "/".
            return new URL(new URL(server), target);
        }
    }

    /**
     * Keys and values are URL-encoded as UTF-8 and joined with '&'. A null value becomes the text
     * "null" through String.valueOf, and HashMap order decides the param order. Null or empty
     * params give "", which open treats as no query.
     */
    private String query() throws IOException {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (query.length() > 0) query.append('&');
                query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
        }
        return query.toString();
    }
}
