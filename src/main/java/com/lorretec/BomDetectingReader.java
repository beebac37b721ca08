/*
 * Wraps an input stream as a Reader, choosing the charset from a leading byte order mark. It
 * checks for UTF-32BE, UTF-32LE, UTF-8, UTF-16BE and UTF-16LE marks. The mark bytes are consumed
 * and the other read bytes are pushed back. Without a mark, InputStreamReader's default encoding
 * is used. read and close go straight to that inner reader.
 */
package com.lorretec;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.Reader;

public class BomDetectingReader extends Reader {
    public InputStreamReader reader = null;
    public String charsetName;

    public BomDetectingReader(InputStream is) throws IOException {
        PushbackInputStream pushbackIn = new PushbackInputStream(is, 4);
        byte[] bom = new byte[4];
        // Up to four bytes are read; fewer arrive on a short stream, and -1 on an empty one, and
        // unfilled slots stay zero.
        int rBytes = pushbackIn.read(bom, 0, 4);
        int push = 0;
        if (bom[0] == 0 && bom[1] == 0 && bom[2] == -2 && bom[3] == -1) {
            this.charsetName = "UTF-32BE";
            push = rBytes - 4;
        } else if (rBytes == 4 && bom[0] == -1 && bom[1] == -2 && bom[2] == 0 && bom[3] == 0) {
            this.charsetName = "UTF-32LE";
            push = rBytes - 4;
        } else {
            // For example, a UTF-8 mark followed by one more byte gives rBytes 4 and push 1, so
            // only bom[3] is unread.
            if (bom[0] == -17 && bom[1] == -69 && bom[2] == -65) {
                this.charsetName = "UTF-8";
                push = rBytes - 3;
            } else if (bom[0] != -2 || bom[1] != -1) {
                if (bom[0] == -1 && bom[1] == -2) {
                    this.charsetName = "UTF-16LE";
                    push = rBytes - 2;
                } else {
                    // No mark was found, so every byte read is pushed back for the reader.
                    this.charsetName = null;
                    push = rBytes;
                }
            } else {
                this.charsetName = "UTF-16BE";
                push = rBytes - 2;
            }
        }
        // An empty stream gives rBytes -1 and push -1, so nothing is unread.
        if (push > 0) {
            pushbackIn.unread(bom, rBytes - push, push);
        } else if (push < -1) {
            pushbackIn.unread(bom, 0, 0);
        }
        if (this.charsetName == null) {
            this.reader = new InputStreamReader(pushbackIn);
            // charsetName then holds the name the default reader reports, so the field is set
            // after construction.
            this.charsetName = this.reader.getEncoding();
        } else {
            this.reader = new InputStreamReader(pushbackIn, this.charsetName);
        }
    }

    @Override
    public void close() throws IOException {
        this.reader.close();
    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
        return this.reader.read(cbuf, off, len);
    }
}
