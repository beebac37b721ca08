/*
 * Guava supplier that returns the track selector given at construction on every get, always the
 * same instance.
 */
package com.lorretec;

import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.common.base.Supplier;

public final class TrackSelectorSupplier implements Supplier {
    public final TrackSelector trackSelector;

    @Override
    public final Object get() {
        return this.trackSelector;
    }

    public TrackSelectorSupplier(TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }
}
