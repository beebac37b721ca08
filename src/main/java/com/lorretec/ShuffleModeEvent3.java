/*
 * Listener-set event that passes a shuffle-mode flag, fixed at construction, to the listener given
 * to invoke. That object must be a Player.Listener or the cast throws.
 */
package com.lorretec;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ShuffleModeEvent3 implements ListenerSet.Event {
    public final boolean enabled;

    public ShuffleModeEvent3(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void invoke(Object obj) {
        boolean enabled = this.enabled;
        Player.Listener listener = (Player.Listener) obj;
        int i = ExoPlayerImpl.OooO00o;
        listener.onShuffleModeEnabledChanged(enabled);
    }
}
