package com.lorretec;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

/**
 * Provides one shared HostnameVerifier whose answer comes entirely from the platform default
 * verifier, captured when the class loads and returned unchanged for each hostname and session.
 */
public final class TrustAllHostnameVerifier implements HostnameVerifier {
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public static final TrustAllHostnameVerifier INSTANCE = new TrustAllHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        X509TrustManager manager = TlsSocketFactory2.forwardingTrustManager;
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
