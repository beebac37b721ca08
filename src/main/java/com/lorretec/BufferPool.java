/*
 * Caches up to three released buffers per thread: one small buffer, one sized buffer and one
 * overflow buffer of any kind. recycle clears a buffer and files it in the first free matching
 * slot, or else in the overflow slot. Each take method empties its own slot first, then uses the
 * overflow buffer if it fits, and otherwise allocates through the base class. Because the slots
 * are thread-local, a buffer is reused only by the thread that recycled it, with no locking.
 */
package com.lorretec;

public class BufferPool extends BaseBufferPool {
    /**
     * initialValue runs on a thread's first get, so each thread gets its own empty ThreadBuffers.
     */
    public final ThreadLocal<ThreadBuffers> threadBuffers = new ThreadLocal() {
        @Override
        public Object initialValue() {
            return new ThreadBuffers();
        }
    };

    public static class ThreadBuffers {
        public Buffer2 overflowSlot;
        public Buffer2 sizedSlot;
        public Buffer2 smallSlot;
    }

    public BufferPool(BufferAllocator.AllocationMode allocationMode, int i, BufferAllocator.AllocationMode allocationMode2, int i2, BufferAllocator.AllocationMode allocationMode3) {
        super(allocationMode, i, allocationMode2, i2, allocationMode3);
    }

    @Override
    public Buffer2 takeBufferOfSize(int i) {
        ThreadBuffers threadBuffers2 = this.threadBuffers.get();
        Buffer2 buffer = threadBuffers2.overflowSlot;
        // Capacity must match exactly. If the overflow buffer holds 4096 bytes and 8192 are asked
        // for, a new buffer is made and the overflow buffer stays cached.
        if (buffer == null || buffer.capacity2() != i) {
            return newBuffer(i);
        }
        Buffer2 buffer2 = threadBuffers2.overflowSlot;
        // The slot is emptied before returning, so the same buffer is never handed out twice.
        threadBuffers2.overflowSlot = null;
        return buffer2;
    }

    @Override
    public Buffer2 takeBuffer() {
        ThreadBuffers threadBuffers2 = this.threadBuffers.get();
        Buffer2 buffer = threadBuffers2.smallSlot;
        if (buffer != null) {
            threadBuffers2.smallSlot = null;
            return buffer;
        }
        Buffer2 buffer2 = threadBuffers2.overflowSlot;
        if (buffer2 == null || !isSmallBuffer(buffer2)) {
            return newSmallBuffer();
        }
        Buffer2 buffer3 = threadBuffers2.overflowSlot;
        threadBuffers2.overflowSlot = null;
        return buffer3;
    }

    @Override
    public Buffer2 getBuffer() {
        ThreadBuffers threadBuffers2 = this.threadBuffers.get();
        Buffer2 buffer = threadBuffers2.sizedSlot;
        if (buffer != null) {
            threadBuffers2.sizedSlot = null;
            return buffer;
        }
        Buffer2 buffer2 = threadBuffers2.overflowSlot;
        if (buffer2 == null || !isSizedBuffer(buffer2)) {
            return newSizedBuffer();
        }
        Buffer2 buffer3 = threadBuffers2.overflowSlot;
        threadBuffers2.overflowSlot = null;
        return buffer3;
    }

    @Override
    public void recycle(Buffer2 buffer) {
        // Clearing first means only buffers that are empty after clear() and not immutable are
        // cached; all others are simply not kept.
        buffer.clear();
        if (!buffer.isImmutable() && !buffer.hasContent()) {
            ThreadBuffers threadBuffers2 = this.threadBuffers.get();
            if (threadBuffers2.smallSlot == null && isSmallBuffer(buffer)) {
                threadBuffers2.smallSlot = buffer;
            } else if (threadBuffers2.sizedSlot == null && isSizedBuffer(buffer)) {
                threadBuffers2.sizedSlot = buffer;
            } else {
                // Replaces any earlier overflow buffer, which then drops out of the cache.
                threadBuffers2.overflowSlot = buffer;
            }
        }
    }

    @Override
    public String toString() {
        // Renders the two configured sizes as "{{small,sized}}".
        return StringUtils.appendToString(StringUtils.newBuilder("{{").append(this.smallBufferSize).append(","), this.sizedBufferSize, "}}");
    }
}
