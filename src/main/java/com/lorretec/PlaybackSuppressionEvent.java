/*
 * Delivers a playback suppression change to a Player.Listener. The constructor keeps the
 * PlaybackInfo, and invoke passes its playbackSuppressionReason to
 * onPlaybackSuppressionReasonChanged.
 */
package com.lorretec;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackSuppressionEvent implements ListenerSet.Event {
    public final PlaybackInfo info;

    @Override
    public final void invoke(Object obj) {
        PlaybackInfo playbackInfo = this.info;
        Player.Listener listener = (Player.Listener) obj;
        int i = ExoPlayerImpl.OooO00o;
        listener.onPlaybackSuppressionReasonChanged(playbackInfo.playbackSuppressionReason);
    }

    public PlaybackSuppressionEvent(PlaybackInfo playbackInfo) {
        this.info = playbackInfo;
    }
}
