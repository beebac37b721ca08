/*
 * Passes the playback error stored in a PlaybackInfo snapshot to one Player.Listener when a
 * ListenerSet dispatches this event; the error may be null when none is set.
 */
package com.lorretec;

import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerErrorChangedEvent implements ListenerSet.Event {
    public final PlaybackInfo playbackInfo;

    public PlayerErrorChangedEvent(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackInfo playbackInfo = this.playbackInfo;
        ((Player.Listener) obj).onPlayerErrorChanged(playbackInfo.playbackError);
    }
}
