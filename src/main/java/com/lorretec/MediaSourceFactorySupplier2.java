package com.lorretec;

import com.google.android.exoplayer2.source.MediaSource;

public final class MediaSourceFactorySupplier2 implements FactorySupplier {
    public final MediaSource.Factory factory;

    @Override
    public final Object get() {
        return factory;
    }

    public MediaSourceFactorySupplier2(MediaSource.Factory factory) {
        this.factory = factory;
    }
}
