package com.lorretec;

import com.google.android.exoplayer2.source.MediaSource;

public final class MediaSourceSupplier implements FactorySupplier {
    public final MediaSource.Factory mediaSourceFactory;

    public MediaSourceSupplier(MediaSource.Factory factory) {
        this.mediaSourceFactory = factory;
    }

    @Override
    public final Object get() {
        return this.mediaSourceFactory;
    }

}
