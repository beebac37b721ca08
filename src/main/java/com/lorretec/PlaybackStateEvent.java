/*
 * Listener-set event that reports a state's playback state; each listener is cast to
 * Player.Listener and receives state.playbackState, which is read when the event is invoked.
 */
package com.lorretec;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackStateEvent implements ListenerSet.Event {
    public final SimpleBasePlayer.State state;

    @Override
    public final void invoke(Object listener) {
        ((Player.Listener) listener).onPlaybackStateChanged(state.playbackState);
    }

    public PlaybackStateEvent(SimpleBasePlayer.State state) {
        this.state = state;
    }
}
