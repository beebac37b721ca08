package com.lorretec;

/**
 * Stand-in for the cipher of the app's hidden labels. Their encrypted text was stripped from the
 * code (the calls pass empty strings), and it decodes nothing: it gives back the empty string.
 */
public final class StringCipher {

    public static String decode(String text, String key) {
        return "";
    }
}
