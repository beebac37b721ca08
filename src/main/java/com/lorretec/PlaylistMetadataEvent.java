/*
 * Holds an event time and playlist metadata. When dispatched, it reports the metadata change to
 * each listener.
 */
package com.lorretec;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaylistMetadataEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final MediaMetadata metadata;

    public PlaylistMetadataEvent(AnalyticsListener.EventTime eventTime, MediaMetadata metadata) {
        this.eventTime = eventTime;
        this.metadata = metadata;
    }

    /**
     * Each listener is cast to AnalyticsListener, so any other listener type throws
     * ClassCastException.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onPlaylistMetadataChanged(this.eventTime, this.metadata);
    }
}
