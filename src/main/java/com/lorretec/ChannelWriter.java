/*
 * Writes bytes to a connection's endpoint as blocking output. Each write wraps the data in a
 * ByteArrayBuffer, waits while the endpoint's buffer is full and adds the content. It then commits
 * the response if the endpoint has filled and blocks until the buffer is drained. flush pushes any
 * pending in and out buffers and waits for them to empty within the connection's idle timeout.
 */
package com.lorretec;

import java.io.IOException;
import java.io.Writer;
import java.util.Objects;

public class ChannelWriter extends AbstractWriter {
    public final ConnectionHolder connection;
    public final EndPoint endPoint;
    public ChannelState channelState;
    public String encoding;
    public char[] charBuffer;
    public boolean closed;
    public Writer writer;
    public ByteArrayBuffer singleByteBuffer;

    public ChannelWriter(ConnectionHolder connection) {
        this.connection = connection;
        // Casts the holder's endPoint once; a holder with another endpoint type fails here with
        // ClassCastException.
        this.endPoint = (EndPoint) connection.endPoint;
    }

    public int getTimeout() {
        return this.connection.getIdleTimeout();
    }

    public void reopen() {
        this.closed = false;
    }

    // Waits while the output is full, hands the buffer over, then blocks until it is drained.
    public final void writeBuffer(Buffer2 buffer) throws IOException {
        if (closed) {
            throw new IOException("Closed");
        }
        if (!endPoint.isOpen()) {
            throw new EofException();
        }
        while (endPoint.isBufferFull()) {
            endPoint.blockForOutput(getTimeout());
            if (closed) {
                throw new IOException("Closed");
            }
            if (!endPoint.isOpen()) {
                throw new EofException();
            }
        }
        ((WritableEndPoint) endPoint).addContent(buffer, false);
        // When the endpoint reports completion, the output is flushed and closed instead of
        // committed.
        if (endPoint.isComplete()) {
            flush();
            close();
        } else if (endPoint.isBufferFull()) {
            connection.commitResponse(false);
        }
        while (((AbstractBuffer) buffer).length() > 0 && endPoint.isOpen()) {
            endPoint.blockForOutput(getTimeout());
        }
    }

    @Override
    public void flush() throws IOException {
        EndPoint current = endPoint;
        long timeoutMs = getTimeout();
        Objects.requireNonNull(current);
        long now = System.currentTimeMillis();
        // The deadline is now plus the idle timeout, so a 30000 ms timeout allows 30000 ms from
        // now; waiting stops once it passes, even if bytes remain.
        long deadline = timeoutMs + now;
        Buffer2 inBuffer = current.inBuffer;
        Buffer2 outBuffer = current.outBuffer;
        if (inBuffer != null && inBuffer.length() > 0 || outBuffer != null && outBuffer.length() > 0 || current.isBufferFull()) {
            current.flushBuffer();
            for (; now < deadline && (inBuffer != null && inBuffer.length() > 0 || outBuffer != null && outBuffer.length() > 0); now = System.currentTimeMillis()) {
                if (!current.channel.isOpen() || current.channel.isOutputShutdown()) {
                    throw new EofException();
                }
                current.blockForOutput(deadline - now);
            }
        }
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        // Wraps the caller's array without copying it, so its contents must not change until
        // writeBuffer returns.
        writeBuffer(new ByteArrayBuffer(bytes, offset, length, 2));
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        writeBuffer(new ByteArrayBuffer(bytes, 0, bytes.length, 2));
    }

    @Override
    public void write(int b) throws IOException {
        // Reuses one 1-byte buffer across calls and clears it before each byte.
        if (singleByteBuffer == null) {
            this.singleByteBuffer = new ByteArrayBuffer(1);
        } else {
            singleByteBuffer.clear();
        }
        singleByteBuffer.putByte((byte)b);
        writeBuffer(singleByteBuffer);
    }

    @Override
    public void close() {
        throw null;
    }
}
