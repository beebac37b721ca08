/*
 * Supplies ExoPlayer with extractors for Matroska content through a shared singleton INSTANCE. The
 * URI and headers variant falls back to the interface default.
 */
package com.lorretec;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;

import java.util.Map;

public final class MatroskaExtractorsFactory implements ExtractorsFactory {
    public static final MatroskaExtractorsFactory INSTANCE = new MatroskaExtractorsFactory();

    public MatroskaExtractorsFactory() {
    }

    @Override
    public final Extractor[] createExtractors() {
        // Builds a new array and a new extractor on every call, so no extractor instance is shared
        // between callers.
        return new Extractor[]{new MatroskaExtractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Delegates the URI and headers variant to the ExtractorsFactory default.
        return ExtractorsFactory.super.createExtractors(uri, map);
    }
}
