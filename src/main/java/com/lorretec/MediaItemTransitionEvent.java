/*
 * Deferred listener call that tells a Player.Listener the media item changed, passing the stored
 * item and reason code when a ListenerSet delivers it.
 */
package com.lorretec;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MediaItemTransitionEvent implements ListenerSet.Event {
    public final MediaItem mediaItem;

    /**
     * Reason code that is passed to the listener unchanged.
     */
    public final int reason;

    public MediaItemTransitionEvent(MediaItem mediaItem, int reason) {
        this.mediaItem = mediaItem;
        this.reason = reason;
    }

    @Override
    public final void invoke(Object object) {
        MediaItem mediaItem = this.mediaItem;
        int reason = this.reason;
        Player.Listener listener = (Player.Listener) object;
        int implConstant = ExoPlayerImpl.OooO00o;

        listener.onMediaItemTransition(mediaItem, reason);
    }
}
