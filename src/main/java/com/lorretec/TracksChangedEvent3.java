/*
 * Passes the track groups from a PlaybackInfo's track selector result to
 * Player.Listener.onTracksChanged when ListenerSet runs it. The PlaybackInfo is fixed at
 * construction, so each listener gets tracks from that same instance.
 */
package com.lorretec;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TracksChangedEvent3 implements ListenerSet.Event {
    public final PlaybackInfo playbackInfo;

    public TracksChangedEvent3(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackInfo playbackInfo = this.playbackInfo;
        Player.Listener listener = (Player.Listener) obj;
        int i = ExoPlayerImpl.OooO00o;
        listener.onTracksChanged(playbackInfo.trackSelectorResult.tracks);
    }
}
