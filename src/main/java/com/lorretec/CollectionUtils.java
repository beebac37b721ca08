package com.lorretec;

public final class CollectionUtils {

    /**
     * A value made by the initializer on the first getValue(), once, under the holder's own lock.
     */
    public static <T> ValueHolder2<T> lazy(Function0<? extends T> initializer) {
        return new SynchronizedLazyImpl<T>(initializer, null);
    }
}
