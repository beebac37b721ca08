/*
 * Produces a copy of the captured player state with its surface size replaced. Each get builds a
 * new State, and the captured one stays unchanged.
 */
package com.lorretec;

import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.Size;

public final class SurfaceSizeStateSupplier implements FactorySupplier {
    public final SimpleBasePlayer.State state;
    public final Size size;

    public SurfaceSizeStateSupplier(SimpleBasePlayer.State state, Size size) {
        this.state = state;
        this.size = size;
    }

    @Override
    public final Object get() {
        return this.state.buildUpon().setSurfaceSize(this.size).build();
    }
}
