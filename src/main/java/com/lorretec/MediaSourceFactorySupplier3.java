/*
 * Guava Supplier that always returns the one MediaSource.Factory given at construction, so
 * supplier-based code can receive an already built factory.
 */
package com.lorretec;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.common.base.Supplier;

public final class MediaSourceFactorySupplier3 implements Supplier {
    public final MediaSource.Factory factory;

    public MediaSourceFactorySupplier3(MediaSource.Factory factory) {
        this.factory = factory;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        return this.factory;
    }
}
