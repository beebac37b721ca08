/*
 * ListenerSet event that passes a held PlaybackInfo's playWhenReady flag and playback state to
 * each Player.Listener through onPlayerStateChanged.
 */
package com.lorretec;

import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final /* synthetic */ class PlaybackStateListenerEvent implements ListenerSet.Event {
    public final /* synthetic */ PlaybackInfo playbackInfo;

    public /* synthetic */ PlaybackStateListenerEvent(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    @Override
    public final void invoke(Object obj) {
        Player.Listener listener = (Player.Listener) obj;
        listener.onPlayerStateChanged(playbackInfo.playWhenReady, playbackInfo.playbackState);
    }
}
