/*
 * Decodes Base64 text into a UTF-8 string.
 */
package util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class CryptoUtil {
    private CryptoUtil() {
    }

    /** Decodes Base64 text (an item address as the server sends it); "" when it isn't Base64. */
    public static String decrypt(String data) {
        try {
            // DEFAULT accepts line breaks in the input; malformed input throws
            // IllegalArgumentException, which becomes an empty result.
            return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
