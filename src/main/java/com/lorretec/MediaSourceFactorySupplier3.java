package com.lorretec;

import com.google.android.exoplayer2.source.MediaSource;

public final class MediaSourceFactorySupplier3 implements FactorySupplier {
    public final MediaSource.Factory factory;

    public MediaSourceFactorySupplier3(MediaSource.Factory factory) {
        this.factory = factory;
    }

    @Override // com.lorretec.FactorySupplier
    public final Object get() {
        return this.factory;
    }
}
