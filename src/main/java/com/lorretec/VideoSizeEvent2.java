/*
 * Holds a SimpleBasePlayer.State as a ListenerSet event. On invoke, each Player.Listener receives
 * the state's videoSize through onVideoSizeChanged.
 */
package com.lorretec;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class VideoSizeEvent2 implements ListenerSet.Event {
    public final SimpleBasePlayer.State state;

    public VideoSizeEvent2(SimpleBasePlayer.State state) {
        this.state = state;
    }

    @Override
    public final void invoke(Object obj) {
        // The size is read at invoke time from the captured state object.
        SimpleBasePlayer.State state = this.state;
        ((Player.Listener) obj).onVideoSizeChanged(state.videoSize);
    }
}
