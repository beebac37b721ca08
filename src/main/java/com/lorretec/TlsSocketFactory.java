/*
 * SSL socket factory that delegates to a TLS context built on the given trust manager. It
 * restricts each SSL socket it creates to a protocol list computed once, at class load. That list
 * is the platform default factory's supported protocols with every name containing SSL removed.
 * All five createSocket overloads follow this pattern, and the cipher suite queries return null.
 */
package com.lorretec;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.LinkedList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class TlsSocketFactory extends javax.net.ssl.SSLSocketFactory {

    public final SSLSocketFactory delegate;
    /**
     * Stays null if the default factory returns no probe socket, and then created sockets keep the
     * delegate's protocols.
     */
    public static String enabledProtocols[] = null;

    static {
        try {
            SSLSocket socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket();

            if (socket != null) {
                LinkedList<String> enabled = new LinkedList<>();
                for (String p : socket.getSupportedProtocols()) {
                    // With SSLv3, TLSv1.2 and TLSv1.3 supported, only the two TLS names are kept.
                    // Upper-casing makes the match case-insensitive.
                    if (!p.toUpperCase().contains("SSL")) {
                        enabled.add(p);
                    }
                }
                enabledProtocols = enabled.toArray(new String[enabled.size()]);
                // The probe socket is needed only for its protocol list, and a failure to close it
                // is ignored.
                try { socket.close(); } catch (IOException ignored) { }
            }

        } catch (IOException e) {
            // An IOException while probing fails class initialization, since static initializers
            // cannot throw checked exceptions.
            throw new RuntimeException(e);
        }
    }

    public TlsSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Only the trust manager is supplied. Key managers and the random source are left
            // null, so the provider picks its defaults.
            sc.init(null, new X509TrustManager[]{trustManager}, null);
            delegate = sc.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Any GeneralSecurityException from getInstance or init becomes an AssertionError with
            // no message.
            throw new AssertionError();
        }
    }

    public final void applyProtocols(SSLSocket socket){
        if(enabledProtocols!=null){ socket.setEnabledProtocols(enabledProtocols);    }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return null;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return null;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        Socket r =  delegate.createSocket(s, host, port, autoClose);
        // Only SSLSocket results get the protocol restriction; any other socket is returned as is.
        if(r instanceof SSLSocket){
            applyProtocols((SSLSocket)r);
        }
        return r;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket r =  delegate.createSocket(host, port);
        if(r instanceof SSLSocket){    applyProtocols((SSLSocket)r);}
        return r;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket r =    delegate.createSocket(host, port, localHost, localPort);
        if(r instanceof SSLSocket){    applyProtocols((SSLSocket)r);    }
        return r;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket r =    delegate.createSocket(host, port);
        if(r instanceof SSLSocket){    applyProtocols((SSLSocket)r);    }
        return r;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket r =    delegate.createSocket(address, port, localAddress, localPort);
        if(r instanceof SSLSocket){    applyProtocols((SSLSocket)r);    }
        return r;
    }

}
