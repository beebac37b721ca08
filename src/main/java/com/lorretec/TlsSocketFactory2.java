/*
 * Socket factory whose sockets come from a TLS SSLContext whose trust manager forwards to the
 * platform default. Every SSLSocket it returns is limited to the supported protocols whose names
 * lack "SSL". A static block probes the platform default factory once to build that list. Building
 * an instance also installs its delegate as the process-wide HttpsURLConnection default. Each
 * createSocket overload calls the matching delegate method and then applyEnabledProtocols.
 */
package com.lorretec;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TlsSocketFactory2 extends SSLSocketFactory {

    /**
     * Resolved once at class initialization, before forwardingTrustManager and the static block
     * run; every instance depends on it.
     */
    private static final X509TrustManager platformTrustManager =
            loadPlatformTrustManager();

    /**
     * Every check is forwarded to the platform trust manager, so chains the platform rejects
     * still throw CertificateException.
     */
    public final static X509TrustManager forwardingTrustManager =
            new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain,
                                               String authType)
                        throws CertificateException {
                    platformTrustManager.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain,
                                               String authType)
                        throws CertificateException {
                    platformTrustManager.checkServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return platformTrustManager.getAcceptedIssuers();
                }
            };

    /**
     * A null KeyStore makes the factory use the platform's default trusted certificates; the first
     * X509TrustManager it yields is used.
     */
    private static X509TrustManager loadPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // An AssertionError thrown during static initialization surfaces as
            // ExceptionInInitializerError and leaves the class unusable.
            throw new AssertionError(e);
        }
        // Reached only when the factory returns no X509TrustManager at all.
        throw new AssertionError();
    }
    public final SSLSocketFactory delegate;
    /**
     * Stays null if the probe socket is null, and then sockets keep their own enabled protocols.
     * This initializer precedes the static block in source order, so the block's assignment wins;
     * moving the block above it would reset the list to null.
     */
    public static String[] supportedProtocols = null;

    static {
        try {
            // getDefault is the inherited SSLSocketFactory.getDefault, so this probes the platform
            // factory, not this class, using an unconnected socket only to read protocol names.
            SSLSocket socketTmp =
                    (SSLSocket) getDefault().createSocket();

            if (socketTmp != null) {
                List<String> protocolTmp =
                        new LinkedList<String>();
                for (String protocolName : socketTmp.getSupportedProtocols()) {
                    // For example, supported names {"SSLv3","TLSv1","TLSv1.2"} leave
                    // {"TLSv1","TLSv1.2"}.
                    if (!protocolName.toUpperCase().contains("SSL")) {
                        protocolTmp.add(protocolName);
                    }
                }
                supportedProtocols = protocolTmp.toArray(
                        new String[protocolTmp.size()]);
                // The probe socket is discarded, so a failure while closing it is ignored.
                try { socketTmp.close(); } catch (IOException ignored) { }
            }
        } catch (IOException e) {
            // An IOException from the probe aborts class initialization.
            throw new RuntimeException(e);
        }
    }

    public TlsSocketFactory2() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers and a null random source leave those to the provider's defaults.
            context.init(null, new X509TrustManager[]{forwardingTrustManager}, null);
            delegate = context.getSocketFactory();
            // HttpsURLConnections opened anywhere in the process after this use the bare delegate,
            // not this wrapper, so they skip applyEnabledProtocols.
            HttpsURLConnection.setDefaultSSLSocketFactory(delegate);
        } catch (GeneralSecurityException e) {
            throw new AssertionError(); // The system has no TLS. Just give up.
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return null;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return null;
    }

    public final void applyEnabledProtocols(SSLSocket sslSocket) {
        // With a null list the socket keeps whatever protocols the delegate enabled.
        if (supportedProtocols != null) {
            sslSocket.setEnabledProtocols(supportedProtocols);
        }
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        // A socket that is not an SSLSocket is returned unchanged.
        if (socket instanceof SSLSocket) {
            applyEnabledProtocols((SSLSocket) socket);
        }
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost,
                               int localPort)
            throws IOException {
        Socket socket =
                delegate.createSocket(host, port, localHost, localPort);
        if (socket instanceof SSLSocket) {
            applyEnabledProtocols((SSLSocket) socket);
        }
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        if (socket instanceof SSLSocket) {
            applyEnabledProtocols((SSLSocket) socket);
        }
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort)
            throws IOException {
        Socket socket = delegate.createSocket(address, port, localAddress,
                localPort);
        if (socket instanceof SSLSocket) {
            applyEnabledProtocols((SSLSocket) socket);
        }
        return socket;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port,
                               boolean autoClose)
            throws IOException {
        // Layers TLS over the already-connected socket s; autoClose decides whether closing the
        // result also closes s.
        Socket socket = delegate.createSocket(s, host, port, autoClose);
        if (socket instanceof SSLSocket) {
            applyEnabledProtocols((SSLSocket) socket);
        }
        return socket;
    }
}
