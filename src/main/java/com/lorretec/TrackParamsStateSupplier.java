/*
 * Produces a copy of the captured player state with its track selection parameters replaced. Each
 * get call builds a fresh State through buildUpon, so the captured state and parameters stay as
 * they were, and repeated calls give equal but separate results.
 */
package com.lorretec;

import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

public final class TrackParamsStateSupplier implements FactorySupplier {
    public final SimpleBasePlayer.State state;
    public final TrackSelectionParameters parameters;

    public TrackParamsStateSupplier(SimpleBasePlayer.State state, TrackSelectionParameters trackSelectionParameters) {
        this.state = state;
        this.parameters = trackSelectionParameters;
    }

    @Override
    public final Object get() {
        return this.state.buildUpon().setTrackSelectionParameters(this.parameters).build();
    }
}
