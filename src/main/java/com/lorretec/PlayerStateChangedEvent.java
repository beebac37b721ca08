/*
 * Hands a Player.Listener the play-when-ready flag and the playback state through
 * onPlayerStateChanged as one ListenerSet event. Both values come from the same
 * SimpleBasePlayer.State snapshot, so they match each other.
 */
package com.lorretec;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerStateChangedEvent implements ListenerSet.Event {
    public final SimpleBasePlayer.State state;

    public PlayerStateChangedEvent(SimpleBasePlayer.State state) {
        this.state = state;
    }

    @Override
    public final void invoke(Object obj) {
        SimpleBasePlayer.State state = this.state;
        ((Player.Listener) obj).onPlayerStateChanged(state.playWhenReady, state.playbackState);
    }
}
