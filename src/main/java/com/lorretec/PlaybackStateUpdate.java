/*
 * Supplies a copy of a player state that differs only in its playback parameters. The state and
 * parameters are fixed at construction, and a new state is built from them each time get is
 * called.
 */
package com.lorretec;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleBasePlayer;

public final class PlaybackStateUpdate implements FactorySupplier {
    public final SimpleBasePlayer.State state;
    public final PlaybackParameters playbackParameters;

    @Override
    public final Object get() {
        return this.state.buildUpon().setPlaybackParameters(this.playbackParameters).build();
    }

    public PlaybackStateUpdate(SimpleBasePlayer.State state, PlaybackParameters playbackParameters) {
        this.state = state;
        this.playbackParameters = playbackParameters;
    }
}
