/*
 * Pairs a heap ByteBuffer with a ByteArrayBuffer over the same array. getBuffer exposes the
 * ByteBuffer, while the read and write indexes live in the parent.
 */
package com.lorretec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class WrappedByteBuffer extends ByteArrayBuffer implements ByteBufferProvider {

    public final ByteBuffer byteBuffer;

    public WrappedByteBuffer(int size) {
        super(size, 2, false);
        // Wraps the parent's array, so writes through either view share the same storage.
        byteBuffer = ByteBuffer.wrap(array);
        ((Buffer) byteBuffer).position(0);
        ((Buffer) byteBuffer).limit(byteBuffer.capacity());
    }

    public WrappedByteBuffer(ByteBuffer byteBuffer, boolean immutable) {
        super(byteBuffer.array(), 0,
                0, immutable ? 0 : 2, false);
        if (byteBuffer.isDirect())
            throw new IllegalArgumentException();
        this.byteBuffer = byteBuffer;
        // The buffer's position and limit become the read and write indexes, then the buffer is
        // reset to span its whole capacity.
        readIndex = byteBuffer.position();
        writeIndex = byteBuffer.limit();
        ((Buffer) byteBuffer).position(0);
        ((Buffer) byteBuffer).limit(byteBuffer.capacity());
    }



    @Override
    public ByteBuffer getBuffer() {
        return byteBuffer;
    }

}
