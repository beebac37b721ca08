package com.lorretec;

import com.google.android.exoplayer2.util.Util;

import java.util.concurrent.ThreadFactory;

/**
 * Creates threads that all carry the single name given to the constructor, leaving every other
 * thread setting at its default.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;

    @Override
    public final Thread newThread(Runnable runnable) {
        String threadName = this.threadName;
        int sdkInt = Util.SDK_INT;
        return new Thread(runnable, threadName);
    }

    public NamedThreadFactory(String string) {
        threadName = string;
    }
}
