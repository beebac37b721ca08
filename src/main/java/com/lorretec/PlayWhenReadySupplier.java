/*
 * Each get builds a new SimpleBasePlayer.State from the stored state, with play-when-ready set to
 * the stored flag.
 */
package com.lorretec;

import com.google.android.exoplayer2.SimpleBasePlayer;

public final class PlayWhenReadySupplier implements FactorySupplier {
    public final SimpleBasePlayer.State state;
    public final boolean playWhenReady;

    @Override
    public final Object get() {
        SimpleBasePlayer.State state = this.state;
        boolean z = playWhenReady;
        // buildUpon copies the state, so the stored state is left as it is; 1 is passed as the
        // change reason.
        return state.buildUpon().setPlayWhenReady(z, 1).build();
    }

    public PlayWhenReadySupplier(SimpleBasePlayer.State state, boolean z) {
        this.state = state;
        playWhenReady = z;
    }
}
