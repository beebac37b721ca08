/*
 * Carries one media item and a transition reason. When ListenerSet dispatches it, it calls
 * onMediaItemTransition on each Player.Listener with that same pair.
 */
package com.lorretec;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MediaItemTransitionEvent2 implements ListenerSet.Event {
    public final int reason;
    public final MediaItem mediaItem;

    public MediaItemTransitionEvent2(MediaItem mediaItem, int reason) {
        this.mediaItem = mediaItem;
        this.reason = reason;
    }

    @Override
    public final void invoke(Object obj) {
        MediaItem mediaItem = this.mediaItem;
        int reason = this.reason;
        ((Player.Listener) obj).onMediaItemTransition(mediaItem, reason);
    }
}
