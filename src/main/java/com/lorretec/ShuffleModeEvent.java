/*
 * Deferred listener call that reports a player state's shuffle flag to a Player.Listener. The flag
 * is read from the state when the call is delivered, not when it is constructed.
 */
package com.lorretec;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ShuffleModeEvent implements ListenerSet.Event {
    public final SimpleBasePlayer.State state;

    public ShuffleModeEvent(SimpleBasePlayer.State state) {
        this.state = state;
    }

    @Override
    public final void invoke(Object object) {
        SimpleBasePlayer.State state = this.state;
        ((Player.Listener) object).onShuffleModeEnabledChanged(state.shuffleModeEnabled);
    }
}
