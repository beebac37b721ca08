/*
 * Delivers a volume change to a Player.Listener. The constructor keeps a SimpleBasePlayer.State,
 * and invoke passes that state's volume to onVolumeChanged.
 */
package com.lorretec;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class VolumeChangedEvent2 implements ListenerSet.Event {
    public final SimpleBasePlayer.State state;

    @Override
    public final void invoke(Object obj) {
        float f = this.state.volume;
        ((Player.Listener) obj).onVolumeChanged(f);
    }

    public VolumeChangedEvent2(SimpleBasePlayer.State state2) {
        this.state = state2;
    }
}
