/*
 * ListenerSet event that passes a held SimpleBasePlayer state's playbackSuppressionReason to each
 * Player.Listener through onPlaybackSuppressionReasonChanged. A listener of another type fails the
 * cast.
 */
package com.lorretec;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final /* synthetic */ class PlaybackSuppressionEvent2 implements ListenerSet.Event {
    public final /* synthetic */ SimpleBasePlayer.State state;

    public /* synthetic */ PlaybackSuppressionEvent2(SimpleBasePlayer.State state) {
        this.state = state;
    }

    @Override
    public final void invoke(Object obj) {
        SimpleBasePlayer.State state2 = state;
        ((Player.Listener) obj).onPlaybackSuppressionReasonChanged(state2.playbackSuppressionReason);
    }
}
