/*
 * Through one shared instance, each call returns a one-element array holding a new WavExtractor.
 * The Uri and header-map overload goes through the interface default, which calls the no-argument
 * form.
 */
package com.lorretec;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;

import java.util.Map;

public final class WavExtractorsFactory implements ExtractorsFactory {
    public static final WavExtractorsFactory INSTANCE = new WavExtractorsFactory();

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactory.super.createExtractors(uri, map);
    }

    public final Extractor[] createExtractors() {
        return new Extractor[]{new WavExtractor()};
    }
}
