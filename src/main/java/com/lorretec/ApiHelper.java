package com.lorretec;

/**
 * Addresses typed into the source dialogs.
 */
public final class ApiHelper {

    /**
     * The address a typed one stands for: trimmed; a clan:// one as http://; one without a scheme
     * as http://. serverAddress is the app's own server, whose page offers the same input.
     */
    public static String fixedUrl(String url, String serverAddress) {
        String fixed = url.trim();
        if (fixed.startsWith("clan://")) {
            return LiveChannelRepository.clanToAddress(fixed);
        }
        if (!fixed.contains("://")) {
            return "http://" + fixed;
        }
        return fixed;
    }
}
