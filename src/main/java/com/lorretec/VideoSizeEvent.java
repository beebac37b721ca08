/*
 * Deferred listener call that passes a stored VideoSize to onVideoSizeChanged when a ListenerSet
 * delivers it. Each receiver must be a Player.Listener.
 */
package com.lorretec;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

public final class VideoSizeEvent implements ListenerSet.Event {

    public final VideoSize videoSize;

    public VideoSizeEvent(VideoSize videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public final void invoke(Object obj) {
        VideoSize videoSize = this.videoSize;
        ((Player.Listener) obj).onVideoSizeChanged(videoSize);
    }
}
