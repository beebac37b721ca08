package com.lorretec;

import java.util.concurrent.atomic.AtomicLong;

public final class Utils {

    /**
     * Raises the counter to value when value is larger; a smaller value leaves it as it is.
     */
    public static void updateMax(AtomicLong counter, long value) {
        long current = counter.get();
        while (value > current && !counter.compareAndSet(current, value)) {
            current = counter.get();
        }
    }
}
