package com.lorretec;

/**
 * Stand-in for the decoder of the app's hidden strings (a key pair read from raw/md52). It
 * decodes nothing: every key pair gives the empty string, so no hidden text appears and no
 * derived password matches an entry.
 */
public final class KeyValueCodec {

    public static String decode(String key, String value) {
        return "";
    }
}
