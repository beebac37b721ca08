/*
 * Holds static DNS-over-HTTPS state and two helpers. One maps a small index to a fixed DoH query
 * URL. The other installs the platform's default X509 trust manager into an OkHttp builder through
 * a TlsSocketFactory.
 */
package com.lorretec;

import java.security.KeyStore;
import java.util.ArrayList;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;

public class DnsOverHttpsHelper {
    public static boolean dohEnabled;
    public static ArrayList<String> bootstrapHosts = new ArrayList<>();
    public static OkHttpClient client = null;
    public static OkHttpClient dohClient = null;
    public static DnsOverHttps dnsOverHttps = null;

    /**
     * Indexes 1, 2 and 3 each map to one fixed query URL; any other index, such as 0 or 4, returns
     * an empty string.
     */
    public static String dohUrl(int index) {
        String url;
        if (index == 1) {
            url = "https://doh.pub/dns-query";
        } else if (index == 2) {
            url = "https://dns.alidns.com/dns-query";  //  Ali
        } else {
            if (index != 3) {
                return "";
            }
            url = "https://doh.360.cn/dns-query";  // 360
        }

        return url;
    }

    public static synchronized void usePlatformTrust(OkHttpClient.Builder builder) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // The first X509TrustManager found is used, and that same instance goes to both the
            // socket factory and the builder so OkHttp verifies chains with it.
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (trustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }
            builder.sslSocketFactory(new TlsSocketFactory(trustManager), trustManager);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
