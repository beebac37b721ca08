/*
 * Guava `Supplier` that builds a new ExoPlayer `DefaultMediaSourceFactory` on every `get` call. It
 * uses the stored context and a default extractor factory, so the factory is created only when a
 * caller asks for it.
 */
package com.lorretec;

import android.content.Context;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.common.base.Supplier;

public final class MediaSourceFactoryProvider implements Supplier {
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
