/*
 * Pairs a primary and a backup BufferAllocator behind two getters.
 */
package com.lorretec;

public interface SourcePair {
    BufferAllocator getPrimarySource();

    BufferAllocator getBackupSource();
}
