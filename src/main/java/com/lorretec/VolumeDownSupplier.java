/*
 * Supplier that yields a rebuilt copy of the captured player state with the device volume lowered
 * by one and clamped at zero, e.g. 5 becomes 4 and 0 stays 0.
 */
package com.lorretec;

import com.google.android.exoplayer2.SimpleBasePlayer;

public final class VolumeDownSupplier implements FactorySupplier {
    public final SimpleBasePlayer.State state;

    public VolumeDownSupplier(SimpleBasePlayer.State state) {
        this.state = state;
    }

    @Override
    public final Object get() {
        SimpleBasePlayer.State state = this.state;
        return state.buildUpon().setDeviceVolume(Math.max(0, state.deviceVolume - 1)).build();
    }
}
