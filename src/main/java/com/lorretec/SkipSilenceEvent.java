/*
 * ListenerSet event that passes the skip-silence setting stored at construction to each
 * Player.Listener.
 */
package com.lorretec;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SkipSilenceEvent implements ListenerSet.Event {
    public final boolean skipSilenceEnabled;

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // The cast requires every listener in the set to be a Player.Listener; any other object
        // causes a ClassCastException.
        boolean z = this.skipSilenceEnabled;
        ((Player.Listener) obj).onSkipSilenceEnabledChanged(z);
    }

    public SkipSilenceEvent(boolean z) {
        this.skipSilenceEnabled = z;
    }
}
