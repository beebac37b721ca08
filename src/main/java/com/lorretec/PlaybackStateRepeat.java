/*
 * Supplies a player state equal to the captured one except for its repeat mode. Each call to get
 * rebuilds the state through buildUpon, so every call returns a newly built state.
 */
package com.lorretec;

import com.google.android.exoplayer2.SimpleBasePlayer;

public final /* synthetic */ class PlaybackStateRepeat implements FactorySupplier {
    public final /* synthetic */ SimpleBasePlayer.State state;
    public final /* synthetic */ int repeatMode;

    public /* synthetic */ PlaybackStateRepeat(SimpleBasePlayer.State state, int i) {
        this.state = state;
        this.repeatMode = i;
    }

    public final Object get() {
        SimpleBasePlayer.State state = this.state;
        int i = this.repeatMode;
        return state.buildUpon().setRepeatMode(i).build();
    }
}
