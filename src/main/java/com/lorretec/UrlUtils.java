package com.lorretec;

public final class UrlUtils {

    /**
     * A picture URL as a loader can fetch it: trimmed, and a scheme-relative "//host/..." given
     * http.
     */
    public static String fixUrl(String url) {
        String fixed = url.trim();
        return fixed.startsWith("//") ? "http:" + fixed : fixed;
    }
}
