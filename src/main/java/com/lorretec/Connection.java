/*
 * Operations on a network connection: its lifecycle, local and remote endpoints, socket timeout,
 * header reads and writes, and bounded waits for readiness. Implementations supply the transport
 * behind getTransport.
 */
package com.lorretec;

import java.io.IOException;
import java.net.SocketException;

public interface Connection {
    void close();

    void dispatchPending();

    void flush() throws IOException;

    int getBufferedCount();

    String getLocalHost();

    int getLocalPort();

    String getName();

    String getRemoteHost();

    int getRemotePort();

    /**
     * The timeout getter and setter can both throw SocketException, so callers must handle it even
     * when only reading the timeout.
     */
    int getSoTimeout() throws SocketException;

    Object getTransport();

    boolean isBlocking();

    boolean isHalfClosed();

    boolean isInterrupted();

    boolean isOpen();

    int matchHeader(HttpHeaderValue header, HttpHeaderValue body, HttpHeaderValue trailer);

    int readHeader(HttpHeaderValue header);

    void reset();

    void setSoTimeout(int timeout) throws SocketException;

    boolean waitReadable(long timeoutMs) throws EofException;

    boolean waitWritable(long timeoutMs) throws EofException;

    int writeHeader(HttpHeaderValue header);
}
