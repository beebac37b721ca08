/*
 * Guava Supplier that returns the MediaSource.Factory given at construction, the same instance on
 * every get call.
 */
package com.lorretec;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.common.base.Supplier;

public final class MediaSourceSupplier implements Supplier {
    public final MediaSource.Factory mediaSourceFactory;

    public MediaSourceSupplier(MediaSource.Factory factory) {
        this.mediaSourceFactory = factory;
    }

    @Override
    public final Object get() {
        return this.mediaSourceFactory;
    }

}
