/*
 * URL-encodes text as UTF-8 for a query string; for example "a b&c" becomes "a+b%26c".
 */
package text;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class StringUtil {
    private StringUtil() {
    }

    /** URL-encodes text (UTF-8) for a query string. */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch is not expected to run.
            return "";
        }
    }
}
