package com.lorretec;

import java.util.concurrent.atomic.AtomicLong;

public class ByteCounter {
    final public AtomicLong all = new AtomicLong();
    final public AtomicLong current = new AtomicLong();

    final public AtomicLong max = new AtomicLong();

    public void addBytes(long bytes) {
        long now = current.addAndGet(bytes);
        if (bytes > 0) {
            all.addAndGet(bytes);
        }
        Utils.updateMax(max, now);
    }
}
