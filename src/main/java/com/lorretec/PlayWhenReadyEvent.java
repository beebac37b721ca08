/*
 * A ListenerSet event that holds a PlaybackInfo snapshot and a reason code fixed at construction.
 * For each listener it reports that snapshot's playWhenReady flag together with the reason, so
 * every listener sees the same values.
 */
package com.lorretec;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayWhenReadyEvent implements ListenerSet.Event {
    public final PlaybackInfo playbackInfo;

    public final int reason;

    public PlayWhenReadyEvent(PlaybackInfo playbackInfo, int reason) {
        this.playbackInfo = playbackInfo;
        this.reason = reason;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        PlaybackInfo playbackInfo = this.playbackInfo;
        int reason = this.reason;
        Player.Listener listener = (Player.Listener) obj;
        int implValue = ExoPlayerImpl.OooO00o;
        // The flag is read from the captured PlaybackInfo when invoked, not when the event was
        // built. The listener is cast to Player.Listener, so any other type throws
        // ClassCastException.
        listener.onPlayWhenReadyChanged(playbackInfo.playWhenReady, reason);
    }
}
