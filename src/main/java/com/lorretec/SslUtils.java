/*
 * TLS helpers: the platform's default X509 trust manager, a hostname verifier that defers to the
 * default HttpsURLConnection verifier, and builders that turn a BKS key store stream or X.509
 * certificate streams into key or trust managers. The builders return null for missing input or
 * any failure, after printing the stack trace, so callers must check for null.
 */
package com.lorretec;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {
    /**
     * Captured once when the class loads; later changes to the default verifier are not seen.
     */
    private static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Holds the platform's default X509 trust manager, obtained by defaultTrustManager when the
     * class loads.
     */
    public static X509TrustManager TRUST_ALL_MANAGER = defaultTrustManager();
    /**
     * Passes every check to the captured default verifier, so it accepts exactly the hosts that
     * verifier accepts.
     */
    public static HostnameVerifier ALLOW_ALL_HOSTNAME_VERIFIER = new HostnameVerifier() {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return DEFAULT_HOSTNAME_VERIFIER.verify(s, sslSession);
        }
    };

    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            tmf.init((KeyStore) null);
            // Takes the first X509TrustManager; if there is none, the loop ends and the exception
            // below is thrown.
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            // This runs during static initialisation, so a failure here stops SslUtils from
            // loading.
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No default X509TrustManager");
    }

    public static KeyManager[] createKeyManagers(InputStream bksFile, String password) {
        // A missing stream or password gives null rather than an exception.
        if (bksFile == null || password == null) {
            return null;
        }
        try {
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            // A wrong password or an unreadable stream throws here; the catch turns that into
            // null.
            clientKeyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The same password unlocks the private keys inside the store.
            kmf.init(clientKeyStore, password.toCharArray());
            return kmf.getKeyManagers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static TrustManager[] createTrustManagers(InputStream... certificates) {
        // Null or empty arguments give null.
        if (certificates == null || certificates.length <= 0) {
            return null;
        }

        CertificateFactory certificateFactory;
        try {
            certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore caKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty store to hold the given certificates.
            caKeyStore.load(null);

            int index = 0;
            for (InputStream certificate : certificates) {
                // Each certificate is stored under its position as alias ("0", "1", and so on),
                // and its stream is closed after parsing.
                caKeyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(certificate));
                if (certificate != null) {
                    try {
                        certificate.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Trust managers built from this store trust only the certificates added above.
            tmf.init(caKeyStore);
            return tmf.getTrustManagers();
        } catch (Exception e) {
            // Any failure, including a certificate that cannot be parsed, gives null.
            e.printStackTrace();
        }
        return null;
    }
}
