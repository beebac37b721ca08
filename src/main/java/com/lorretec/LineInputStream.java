package com.lorretec;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads lines ended by LF, CR or CRLF. After a CR it tracks whether an LF still has to be skipped.
 */
public class LineInputStream extends BufferedInputStream
{

    /* last read octect was CR */
    public boolean pendingCr;

    /* we've seen a CRLF in this stream, so we peek ahead after a CR */
    public boolean crlfMode;

    /**
     * Constructs a new <code>LineInputStream</code>.
     *
     * @param in the <code>InputStream</code> to read from.
     */
    public LineInputStream(InputStream in)
    {
        super(in);
    }

    /**
     * Reads the next line without its terminator, returning it as a
     * <code>String</code>, or <code>null</code> at the end of the stream.
     */
    public String readLine() throws IOException
    {
        // The mark pins the line start in buf. A line longer than the buffer drops the mark, which
        // is detected below as an error.
        mark(buf.length);
        while (true)
        {
            int c1 = super.read();
            int markpos = this.markpos;
            if (markpos < 0)
                throw new IOException("Buffer size exceeded: no line terminator");
            if (c1 == -1)
            {
                this.markpos = -1;
                // A final line without a terminator is still returned. If nothing is left, the
                // result is null.
                if (pos > markpos)
                    return new String(buf, markpos, pos - markpos,
                            Charsets.LINE_CHARSET);
                return null;
            }
            if (c1 == '\n')
            {
                // This LF completes a CRLF whose CR ended the previous line, so it is skipped by
                // moving the mark past it.
                if (pendingCr)
                {
                    /* absorb any CRLFs */
                    pendingCr = false;
                    crlfMode = true;
                    this.markpos = ++markpos;
                } else
                {
                    this.markpos = -1;
                    // The length excludes the LF itself.
                    return new String(buf, markpos, pos - markpos - 1,
                            Charsets.LINE_CHARSET);
                }
            } else if (c1 == '\r')
            {
                int n = pos;
                // In CRLF mode, an LF already in the buffer is consumed now. Otherwise skipping it
                // is deferred through pendingCr.
                if (crlfMode && n < count)
                {
                    if (buf[n] == '\n')
                        pos = n + 1;
                } else
                {
                    pendingCr = true;
                }
                this.markpos = -1;
                // Uses the position before any LF was consumed, so the line excludes both CR and
                // LF.
                return new String(buf, markpos, n - markpos - 1,
                        Charsets.LINE_CHARSET);
            }
        }
    }

    /*
     * Override read methods to absorb the LF that follows a CR
     * already consumed by readLine
     */

    @Override
    public synchronized int read() throws IOException
    {
        int c = super.read();
        // Drops the LF of a CRLF whose CR readLine already consumed, but only in CRLF mode.
        if (pendingCr)
        {
            pendingCr = false;
            if (crlfMode && c == '\n')
                c = super.read();
        }
        return c;
    }

    @Override
    public synchronized int read(byte d[], int off, int len) throws IOException
    {
        if (pendingCr && (len > 0))
        {
            pendingCr = false;
            if (crlfMode)
            {
                int c = super.read();
                if (c == -1)
                    return -1;
                if (c != '\n')
                {
                    d[off] = (byte) (c & 0xff);
                    int n = super.read(d, off + 1, len - 1);
                    return (n < 0) ? 1 : 1 + n;
                }
            }
        }
        return super.read(d, off, len);
    }
}
