package com.lorretec;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;

import java.util.Map;

/** Provides {@link Extractor} instances for parsing MP4 container streams. */
public final class Mp4ExtractorsFactory implements ExtractorsFactory {
    /** Shared instance. */
    public static final Mp4ExtractorsFactory INSTANCE = new Mp4ExtractorsFactory();

    @Override
    public Extractor[] createExtractors() {
        // A new extractor is made on every call, so no parsing state is shared between loads.
        return new Extractor[] {new Mp4Extractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        // Extractor choice that depends on the URI or response headers is left to the ExtractorsFactory default.
        return ExtractorsFactory.super.createExtractors(uri, responseHeaders);
    }
}
