/*
 * Tells one Player.Listener the new volume captured at construction.
 */
package com.lorretec;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final /* synthetic */ class VolumeChangedEvent implements ListenerSet.Event {
    public final /* synthetic */ float volume;

    public /* synthetic */ VolumeChangedEvent(float f) {
        this.volume = f;
    }

    /**
     * The argument is cast to Player.Listener, so a listener of any other type throws
     * ClassCastException.
     */
    public final void invoke(Object obj) {
        float f = this.volume;
        Player.Listener listener = (Player.Listener) obj;
        int i = ExoPlayerImpl.OooO00o;
        listener.onVolumeChanged(f);
    }
}
