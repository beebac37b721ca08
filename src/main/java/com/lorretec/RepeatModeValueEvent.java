/*
 * Wraps one repeat-mode value so ListenerSet can send it to each listener; invoke() casts the
 * listener to Player.Listener, so a listener of any other type throws ClassCastException.
 */
package com.lorretec;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Passes the repeat mode captured at construction to each Player.Listener.
 */
public final class RepeatModeValueEvent implements ListenerSet.Event {
    public final int repeatMode;

    public RepeatModeValueEvent(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public final void invoke(Object obj) {
        int repeatMode = this.repeatMode;
        ((Player.Listener) obj).onRepeatModeChanged(repeatMode);
    }
}
