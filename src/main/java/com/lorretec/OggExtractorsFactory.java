/*
 * Extractor factory for Ogg streams only, shared through INSTANCE; each createExtractors call
 * returns a new one-element array holding a new OggExtractor.
 */
package com.lorretec;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;

public final class OggExtractorsFactory implements ExtractorsFactory {
    public static final OggExtractorsFactory INSTANCE = new OggExtractorsFactory();

    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[]{new OggExtractor()};
    }
}
