/*
 * Forwards a media metadata change to player listeners. When the listener set runs this event, it
 * casts each listener to Player.Listener and passes the metadata held by the player that owns the
 * captured component listener.
 */
package com.lorretec;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MediaMetadataEvent implements ListenerSet.Event {
    public final ExoPlayerImpl.ComponentListener componentListener;

    @Override
    public final void invoke(Object listener) {
        ((Player.Listener) listener).onMediaMetadataChanged(this.componentListener.this$0.mediaMetadata);
    }

    public MediaMetadataEvent(ExoPlayerImpl.ComponentListener componentListener) {
        this.componentListener = componentListener;
    }
}
