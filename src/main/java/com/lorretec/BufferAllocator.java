/*
 * Contract for handing out Buffer2 instances, either of a given size or a default one, and taking
 * them back.
 */
package com.lorretec;

public interface BufferAllocator {

    Buffer2 allocate(int size);

    Buffer2 allocateDefault();

    void release(Buffer2 byteBuffer);

    Buffer2 getBuffer();


    enum AllocationMode {
        BYTE_ARRAY,
        DIRECT,
        INDIRECT;

        private AllocationMode() {
        }
    }
}
