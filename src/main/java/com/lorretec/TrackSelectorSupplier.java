package com.lorretec;

import com.google.android.exoplayer2.trackselection.TrackSelector;

/**
 * Every get call returns the same track selector it was built with.
 */
public final class TrackSelectorSupplier implements FactorySupplier {
    public final TrackSelector trackSelector;

    @Override
    public final Object get() {
        return trackSelector;
    }

    public TrackSelectorSupplier(TrackSelector trackSelector2) {
        this.trackSelector = trackSelector2;
    }
}
