package com.lorretec;

import android.content.Context;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

/**
 * Each get() builds a new DefaultMediaSourceFactory for the held context, using the default
 * extractors.
 */
public final class MediaSourceFactoryProvider implements FactorySupplier {
    public final Context context;

    @Override
    public final Object get() {
        Context context = this.context;
        return new DefaultMediaSourceFactory(context, new DefaultExtractorsFactory());
    }

    public MediaSourceFactoryProvider(Context context) {
        this.context = context;
    }
}
