/*
 * Guava Supplier whose get returns the MediaSource.Factory given to its constructor, the same
 * instance on every call.
 */
package com.lorretec;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.common.base.Supplier;

public final class MediaSourceFactorySupplier2 implements Supplier {
    public final MediaSource.Factory factory;

    @Override
    public final Object get() {
        return factory;
    }

    public MediaSourceFactorySupplier2(MediaSource.Factory factory) {
        this.factory = factory;
    }
}
