/*
 * Delivers a stored audio session ID to each Player.Listener through onAudioSessionIdChanged when
 * a ListenerSet invokes this event.
 */
package com.lorretec;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerSessionIdEvent implements ListenerSet.Event {
    public final int audioSessionId;

    /**
     * The int argument is the audio session ID, passed to listeners unchanged.
     */
    public PlayerSessionIdEvent(int i) {
        this.audioSessionId = i;
    }

    @Override
    public final void invoke(Object o) {
        int i = this.audioSessionId;
        Player.Listener listener = (Player.Listener) o;
        int i2 = ExoPlayerImpl.OooO00o;
        listener.onAudioSessionIdChanged(i);
    }

}
