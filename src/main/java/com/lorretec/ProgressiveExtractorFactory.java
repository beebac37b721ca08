/*
 * Supplies progressive media extractors by wrapping the stored ExtractorsFactory in a
 * BundledExtractorsAdapter; the player id argument is not used.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

public final class ProgressiveExtractorFactory implements ProgressiveMediaExtractor.Factory {
    public final ExtractorsFactory extractorsFactory;

    public ProgressiveExtractorFactory(ExtractorsFactory extractorsFactory) {
        this.extractorsFactory = extractorsFactory;
    }

    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        ExtractorsFactory factory = this.extractorsFactory;
        // Each call builds a new adapter, so no two requests share an extractor instance.
        return new BundledExtractorsAdapter(factory);
    }
}
