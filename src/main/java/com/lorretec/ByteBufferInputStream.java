/*
 * Exposes the body of an HTTP message as an InputStream by draining the parser's content view
 * buffer. When that buffer is empty, the stream calls parseNext to refill it. Blocking end points
 * parse directly, while non-blocking ones wait for readability up to the connection's max idle
 * time. At the end of the body, reads return -1, unless the connection has earlyEof set, in which
 * case they throw EofException.
 */
package com.lorretec;

import java.io.IOException;
import java.io.InputStream;

public class ByteBufferInputStream extends InputStream
{
    public final HttpConnection source;
    public final HttpParser connection;

    public ByteBufferInputStream(HttpConnection responseReadySource)
    {
        this.source = responseReadySource;
        this.connection = (HttpParser) responseReadySource.parser;
    }

    /**
     * Reports buffered content first. On a blocking end point it never parses, and returns 1 only
     * when the parser state is positive and the underlying socket stream has bytes, otherwise 0.
     * Non-blocking end points get one parseNext attempt before reporting.
     */
    @Override
    public int available() throws IOException
    {
        HttpParser conn = this.connection;
        if (conn.contentView != null && conn.contentView.length() > 0)
        {
            return conn.contentView.length();
        }
        if (conn.endPoint.isBlocking())
        {
            if (conn.state <= 0 || !(conn.endPoint instanceof StreamEndPoint))
            {
                return 0;
            }
            return ((StreamEndPoint) conn.endPoint).inputStream.available() > 0 ? 1 : 0;
        }
        conn.parseNext();
        if (conn.contentView != null)
        {
            return conn.contentView.length();
        }
        return 0;
    }

    @Override
    public int read() throws EofException
    {
        byte[] buffer = new byte[1];
        int len = read(buffer, 0, 1);
        // Masks the byte to 0..255, so a 0xFF byte is not mistaken for the -1 end marker.
        return len < 0 ? - 1 : buffer[0] & 0xff;
    }

    @Override
    public int read(byte[] b, int off, int len) throws EofException
    {
        HttpParser conn = this.connection;
        // The max idle time serves as the wait limit for blockReadable in the non-blocking loop
        // below.
        long timestamp = this.source.getMaxIdleTime();
        IoBuffer buffer = null;
        if (conn.contentView.length() > 0)
        {
            buffer = conn.contentView;
        } else
        {
            // Parsing is attempted only while the parser state is positive and not 7; otherwise
            // the method goes straight to the end-of-data handling.
            if (conn.state > 0L && !conn.isState(7))
            {
                try
                {
                    conn.parseNext();
                    // parse until content arrives, the message ends or the end point closes
                    while (conn.contentView.length() == 0 && !conn.isState(0) && !conn.isState(7) && conn.endPoint != null && conn.endPoint.isOpen())
                    {
                        if (conn.endPoint.isBlocking())
                        {
                            conn.parseNext();
                        } else
                        {
                            // A non-blocking parse that makes no progress waits for readability.
                            // If the wait times out, the end point is closed and the read fails
                            // with EofException("timeout").
                            if (conn.parseNext() <= 0)
                            {
                                if (!conn.endPoint.blockReadable(timestamp))
                                {
                                    conn.endPoint.close();
                                    throw new EofException("timeout");
                                }
                                conn.parseNext();
                            }
                        }
                    }
                } catch (IOException e)
                {
                    // Any I/O failure while parsing closes the end point before the exception
                    // propagates.
                    conn.endPoint.close();
                    throw e;
                }
                if (conn.contentView.length() > 0)
                {
                    buffer = conn.contentView;
                }
            }
        }
        // Copies at most the buffered length and advances the get index by the count actually
        // copied. For example, 10 buffered bytes and len 4 copy 4 bytes and move getIndex forward
        // by 4.
        if (buffer != null)
        {
            int pos = buffer.getIndex;
            int length = buffer.length();
            if (length == 0)
            {
                return -1;
            }
            if (len > length)
            {
                len = length;
            }
            int i = buffer.peek(pos, b, off, len);
            if (i > 0)
            {
                buffer.setGetIndex(pos + i);
            }
            return i;
        } else if (!this.source.earlyEof)
        {
            return -1;
        } else
        {
            throw new EofException("early EOF");
        }
    }
}
