/*
 * Wraps a direct NIO ByteBuffer as a buffer whose content lies between head (the get index) and
 * tail (the put index). The ByteBuffer's own position and limit are moved only for the span of
 * each bulk operation, then reset. Streams are adapted to channels, which are cached with the
 * stream they wrap and rebuilt when the stream changes or the channel closes. readFromStream fills
 * free space after tail and moves the put index. writeTo sends head..tail to a channel and calls
 * skip for each amount written.
 */
package com.lorretec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.Properties;

/**
 * A buffer backed by a direct Java NIO ByteBuffer.
 *
 * <p>
 * This implementation wraps a byte buffer and provides mapping to and from that
 * buffer which can be used with NIO channels.
 */
public class DirectByteBuf extends AbstractBuffer implements ByteBufferProvider {
    public static final Logger3 LOGGER;

    /**
     * Position and limit of this buffer are scratch state, reset after each call, so nothing
     * should rely on them between calls.
     */
    public final ByteBuffer buffer;
    /**
     * Reused while the same stream is passed in and the channel is still open.
     */
    public ReadableByteChannel readChannel;
    public WritableByteChannel writeChannel;
    public InputStream inputStream;
    public OutputStream outputStream;

    /**
     * The position becomes the get index and the limit becomes the put index, so the bytes from
     * position to limit count as content. Only direct buffers are accepted; a heap buffer throws
     * IllegalArgumentException.
     */
    public DirectByteBuf(ByteBuffer buffer, boolean readOnly) {
        // Read-only wrapping passes 0 and writable wrapping passes 2, the same value as the sized
        // constructor.
        super(readOnly ? 0 : 2, false);
        if (!buffer.isDirect())
            throw new IllegalArgumentException();
        this.buffer = buffer;

        head = buffer.position();
        // For example, position 4 and limit 20 give head 4 and put index 20, so 16 bytes count as
        // content.
        setPutIndex(buffer.limit());
    }

    public DirectByteBuf(int size) {
        super(2, false);
        // A fresh direct buffer; its position and limit are set to span the full capacity.
        buffer = ByteBuffer.allocateDirect(size);
        buffer.position(0);
        buffer.limit(buffer.capacity());
    }

    @Override
    public byte[] asRawArray() {
        // A direct buffer has no accessible array, so null is returned; compareRange checks this
        // on its source to pick the array path or the ByteBuffer path.
        return null;
    }

    @Override
    public int capacity() {
        return buffer.capacity();
    }

    /**
     * Copies src's content into this buffer at index and returns the number of bytes copied. An
     * array-backed source goes through peekBytes, a DirectByteBuf source through ByteBuffer.put,
     * and any other source to the superclass.
     */
    @Override
    public int compareRange(int index, HttpHeaderValue src) {
        if (isReadOnly())
            throw new IllegalStateException("READONLY");

        byte[] array = src.asRawArray();
        if (array != null)
            return this.peekBytes(index, array, src.getIndex(), src.length());

        ByteBuffer src_buf;
        HttpHeaderValue s = src.buffer();
        if (s instanceof DirectByteBuf)
            src_buf = ((DirectByteBuf) s).buffer;
        else
            return super.compareRange(index, src);
        if (src_buf == buffer)
            src_buf = src_buf.duplicate();
        int avail = 0;
        try {
            buffer.position(index);
            avail = buffer.remaining();
            int length = src.length();

            // Only what fits from index onward is copied. For example, index 90 with 10 bytes
            // remaining and a 16-byte source copies 10.
            if (length <= avail)
                avail = length;

            src_buf.position(src.getIndex());
            src_buf.limit(src.getIndex() + avail);
            buffer.put(src_buf);

        } finally {
            buffer.position(0);
            src_buf.limit(src_buf.capacity());
            src_buf.position(0);
        }
        return avail;
    }

    @Override
    public ByteBuffer getBuffer() {
        return buffer;
    }

    @Override
    public void writeTo(OutputStream out) {
        try {
            // The cached channel is replaced when none exists, it has closed, or a different
            // stream is passed.
            if (writeChannel == null || !writeChannel.isOpen() || out != outputStream) {
                writeChannel = Channels.newChannel(out);
                outputStream = out;
            }

            // The ByteBuffer is locked while its position and limit are moved for the write.
            synchronized (buffer) {
                int io_sync_cycle = 0;
                try {
                    while (isFull() && writeChannel.isOpen()) {
                        // The ByteBuffer's position and limit are set to head and tail, so the
                        // channel writes exactly the content.
                        buffer.position(head);
                        buffer.limit(tail);

                        int len = writeChannel.write(buffer);

                        if (len < 0)
                            break;
                        if (len > 0) {
                            // skip advances past the bytes just written, so the next pass starts
                            // at the new head.
                            skip(len);
                            io_sync_cycle = 0;
                            continue;
                        }

                        // give up after a few writes that made no progress
                        if (io_sync_cycle++ <= 1)
                            continue;

                        // Reached on the third zero-length write in a row; any positive write
                        // resets the counter.
                        break;
                    }
                } catch (IOException e) {
                    // After an I/O failure the cached channel is dropped, so the next call builds
                    // a new one.
                    writeChannel = null;
                    outputStream = null;
                    throw e;
                } finally {
                    if (writeChannel != null && !writeChannel.isOpen()) {
                        writeChannel = null;
                        outputStream = null;
                    }
                    buffer.position(0);
                    buffer.limit(buffer.capacity());
                }
            }
        } catch (Throwable e) {
            // writeTo declares no checked exceptions, so the IOException is rethrown unchanged
            // through sneakyThrow instead of being wrapped.
            throw sneakyThrow(e);
        }
    }

    @Override
    public int peekBytes(int index, byte[] src, int srcIndex, int length) {
        if (isReadOnly())
            throw new IllegalStateException("READONLY");

        if (index < 0)
            throw new IllegalArgumentException(TextBuilder.concatInt("index<0: ", index, "<0"));

        // With capacity 100, index 95 and length 10, length becomes 5. Index 105 gives -5 and
        // throws.
        if (index + length > capacity()) {
            length = capacity() - index;
            if (length < 0)
                throw new IllegalArgumentException(
                        TextBuilder.builder("index>capacity(): ", index, ">").append(capacity()).toString());
        }

        try {
            buffer.position(index);
            int remaining = buffer.remaining();

            if (length > remaining)
                length = remaining;

            if (length > 0)
                buffer.put(src, srcIndex, length);
        } finally {
            // Only the position is restored here; the limit is left as it was.
            buffer.position(0);
        }

        return length;
    }

    @Override
    public byte byteAt(int index) {
        return buffer.get(index);
    }

    @Override
    public void setByteAt(int index, byte b) {
        if (isReadOnly())
            throw new IllegalStateException("READONLY");

        if (index < 0)
            throw new IllegalArgumentException(TextBuilder.concatInt("index<0: ", index, "<0"));
        if (index > capacity())
            throw new IllegalArgumentException(
                    TextBuilder.builder("index>capacity(): ", index, ">").append(capacity()).toString());

        buffer.put(index, b);
    }

    @Override
    public int putRange(int index, byte[] src, int dstIndex, int length) {
        if (index + length > capacity()) {
            length = capacity() - index;
            if (length == 0)
                return -1;
        }

        if (length < 0)
            return -1;

        try {
            buffer.position(index);
            buffer.get(src, dstIndex, length);
        } finally {
            buffer.position(0);
        }
        return length;
    }

    static {
        // reading the properties first initializes LogManager
        Properties properties = LogManager.properties;
        LOGGER = LogManager.getLogger(DirectByteBuf.class.getName());
    }

    @Override
    public int readFromStream(InputStream in, int readTillEof) throws IOException {

        if (readChannel == null || !readChannel.isOpen() || in != inputStream) {
            readChannel = Channels.newChannel(in);
            inputStream = in;
        }

        int len = 0;
        int limit = readTillEof;

        // Reading never goes past the free space after tail.
        if (limit < 0 || limit > space())
            limit = space();

        int rlen = tail;
        int available = limit;
        int length = 0;
        int io_sync_cycle = 0;

        try {
            while (len < limit) {
                buffer.position(rlen);
                // Each read is confined to the window from the current put position to the end of
                // the allowed space.
                buffer.limit(rlen + available);
                length = readChannel.read(buffer);

                if (length < 0) {
                    // End of stream clears the channel, so a later call wraps the stream afresh.
                    readChannel = null;
                    inputStream = in;
                    break;
                }
                if (length > 0) {
                    rlen += length;
                    len += length;
                    available -= length;
                    // The put index moves after every successful read, so tail always covers the
                    // bytes received.
                    setPutIndex(rlen);
                    io_sync_cycle = 0;
                } else if (io_sync_cycle++ > 1)
                    break;

                // Reading continues only while the stream reports bytes ready; otherwise the
                // method returns what has arrived rather than waiting.
                if (in.available() > 0)
                    continue;

                break;
            }

            // Check EOF
            if (length < 0 && len == 0) {
                return -1;
            } else {
                return len;
            }
        } catch (IOException e) {
            readChannel = null;
            inputStream = in;
            throw e;
        } finally {
            if (readChannel != null && !readChannel.isOpen()) {
                readChannel = null;
                inputStream = in;
            }
            // Position and limit go back to 0 and capacity, the state the other methods start
            // from.
            buffer.position(0);
            buffer.limit(buffer.capacity());
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
