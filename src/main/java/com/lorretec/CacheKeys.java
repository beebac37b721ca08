/*
 * Turns a text into a fixed-length cache key: the MD5 digest of its UTF-8 bytes, written as hex.
 */
package com.lorretec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CacheKeys {

    /**
     * The MD5 of the text as 32 lower-case hex digits.
     */
    public static String keyOf(String text) {
        try {
            // text must not be null; the MD5 digest is always 16 bytes, so the key is always 32
            // characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder key = new StringBuilder(32);
            for (byte b : digest) {
                // Each byte gives two digits, high nibble first; masking with 0xf drops the sign,
                // so byte -1 gives "ff".
                key.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
