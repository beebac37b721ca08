package com.lorretec;

import android.net.Uri;

public final class UrlUtils {

    /**
     * An address on this device's loopback (the app's own server is at http://127.0.0.1:port/).
     */
    public static boolean isLocalUrl(String url) {
        return "127.0.0.1".equals(Uri.parse(url).getHost());
    }

    /**
     * A picture URL as a loader can fetch it: trimmed, and a scheme-relative "//host/..." given
     * http.
     */
    public static String fixUrl(String url) {
        String fixed = url.trim();
        return fixed.startsWith("//") ? "http:" + fixed : fixed;
    }
}
