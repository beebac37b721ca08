package com.lorretec;

import android.content.Context;
import android.net.TrafficStats;

public final class CollectionUtils {

    /**
     * A value made by the initializer on the first getValue(), once, under the holder's own lock.
     */
    public static <T> ValueHolder2<T> lazy(Function0<? extends T> initializer) {
        return new SynchronizedLazyImpl<T>(initializer, null);
    }

    /**
     * Bytes this app has received over the network so far; 0 where the platform keeps no count.
     */
    public static long getTotalBytes(Context context) {
        long bytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }
}
