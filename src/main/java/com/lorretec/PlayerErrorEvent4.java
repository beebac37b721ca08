/*
 * A ListenerSet event that takes a SimpleBasePlayer.State and passes its playerError to each
 * Player.Listener through onPlayerErrorChanged. The error may be null, and it is forwarded as is.
 */
package com.lorretec;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerErrorEvent4 implements ListenerSet.Event {
    public final SimpleBasePlayer.State state;

    public PlayerErrorEvent4(SimpleBasePlayer.State state) {
        this.state = state;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object listener) {
        SimpleBasePlayer.State state = this.state;
        ((Player.Listener) listener).onPlayerErrorChanged(state.playerError);
    }
}
