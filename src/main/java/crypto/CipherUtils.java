/*
 * Holds a single static AES decryption helper; the private constructor keeps it from being
 * instantiated.
 */
package crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherUtils {
    private CipherUtils() {
    }

    /** AES/CBC/PKCS5Padding over Base64 data; "" when the data, key or iv don't fit. */
    public static String decrypt(String data, String key, String iv) throws UnsupportedEncodingException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Key and iv are taken as their UTF-8 bytes, so the key must come to 16, 24 or 32
            // bytes and the iv to 16, or init throws a GeneralSecurityException.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                    new IvParameterSpec(iv.getBytes("UTF-8")));
            // Bad Base64 throws IllegalArgumentException and a wrong key or padding throws
            // BadPaddingException; both are caught below. Only UnsupportedEncodingException can
            // escape, and UTF-8 never raises it.
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }
}
