/*
 * Encodes characters into a growable public byte array, with count marking the bytes used. ASCII
 * characters are stored one byte each. At the first non-ASCII character, the rest of the input is
 * encoded as ISO-8859-1 through an OutputStreamWriter into a reusable ChannelState and then copied
 * after count. flush and close do nothing.
 */
package com.lorretec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class ByteArrayWriter extends Writer {
    public byte[] buffer;
    public int count;
    public ChannelState byteStream = null;
    public OutputStreamWriter writer = null;

    public ByteArrayWriter(int size) {
        this.buffer = new byte[size];
    }

    public void ensureCapacity(int additionalBytes) {
        if (count + additionalBytes > buffer.length) {
            // count never exceeds buffer.length, so (length + additional) * 4 / 3 always covers
            // count + additional. For example, length 30, count 25 and 10 more bytes grow the
            // buffer to 53.
            byte[] newBuffer = new byte[(buffer.length + additionalBytes) * 4 / 3];
            System.arraycopy(buffer, 0, newBuffer, 0, count);
            buffer = newBuffer;
        }
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    public final void writeNonAscii(char[] chars, int offset, int length) throws IOException {
        if (byteStream == null) {
            // The first non-ASCII write creates the stream at twice the char count; later calls
            // reset and reuse it, along with its writer.
            byteStream = new ChannelState(length * 2);
            writer = new OutputStreamWriter(byteStream, "ISO-8859-1");
        } else {
            byteStream.reset();
        }

        writer.write(chars, offset, length);
        // The flush pushes the encoder's bytes into byteStream before its count is read below.
        writer.flush();

        // Room is reserved by the encoded byte count, which is then appended after the ASCII bytes
        // already stored.
        ensureCapacity(byteStream.getCount());
        System.arraycopy(byteStream.getBuf(), 0, buffer, count, byteStream.getCount());
        count += byteStream.getCount();
    }

    @Override
    public void write(char[] chars) throws IOException {
        ensureCapacity(chars.length);
        for (int i = 0; i < chars.length; i++) {
            // Check if its ascii
            char c = chars[i];
            // From the first char above 127, the remainder goes to writeNonAscii and the loop
            // stops, so no char is written twice.
            if (c < 0 || c > 127) {
                writeNonAscii(chars, i, chars.length - i);
                break;
            }

            buffer[count++] = (byte) c;
        }
    }

    @Override
    public void write(char[] chars, int offset, int length) throws IOException {
        ensureCapacity(length);
        for (int i = 0; i < length; i++) {
            char c = chars[offset + i];

            // Check if its ascii
            if (c < 0 || c > 127) {
                writeNonAscii(chars, offset + i, length - i);
                break;
            }

            buffer[count++] = (byte) c;
        }
    }

    @Override
    public void write(String string) throws IOException {
        if (string == null) {
            // A null string is written as the four characters "null".
            write("null", 0, 4);
        } else {
            int length = string.length();
            ensureCapacity(length);
            for (int i = 0; i < length; i++) {
                char c = string.charAt(i);

                // Check if its ascii
                if (c < 0 || c > 127) {
                    // toCharArray copies the whole string, so index i still points at the
                    // offending char.
                    writeNonAscii(string.toCharArray(), i, length - i);
                    break;
                }

                buffer[count++] = (byte) c;
            }
        }
    }

    @Override
    public void write(String s, int offset, int length) throws IOException {
        ensureCapacity(length);
        for (int i = 0; i < length; i++) {
            char c = s.charAt(offset + i);

            // Check if its ascii
            if (c < 0 || c > 127) {
                // offset + i addresses the full char array returned by toCharArray.
                writeNonAscii(s.toCharArray(), offset + i, length - i);
                break;
            }

            buffer[count++] = (byte) c;
        }
    }
}
