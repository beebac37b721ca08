/*
 * ListenerSet event that gives each Player.Listener the skip-silence setting captured when the
 * event was created.
 */
package com.lorretec;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SkipSilenceEvent2 implements ListenerSet.Event {
    public final boolean enabled;

    public SkipSilenceEvent2(boolean z) {
        this.enabled = z;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        boolean z = this.enabled;
        // ListenerSet passes each listener as Object, so it is cast to Player.Listener before the
        // callback.
        Player.Listener listener = (Player.Listener) obj;
        int i = ExoPlayerImpl.OooO00o;
        listener.onSkipSilenceEnabledChanged(z);
    }
}
