package com.lorretec;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;

import java.util.Map;

/**
 * Each createExtractors call returns one new FragmentedMp4Extractor; the Uri and map overload
 * falls back to the ExtractorsFactory default.
 */
public final class FragmentedMp4ExtractorsFactory implements ExtractorsFactory {
    public static final FragmentedMp4ExtractorsFactory INSTANCE = new FragmentedMp4ExtractorsFactory();

    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[]{new FragmentedMp4Extractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactory.super.createExtractors(uri, map);
    }
}
