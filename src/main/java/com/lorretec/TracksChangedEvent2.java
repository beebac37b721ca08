/*
 * Listener-set event carrying new tracks and their event time; invoking it casts the listener to
 * AnalyticsListener and calls onTracksChanged with both, so a listener of another type fails with
 * ClassCastException.
 */
package com.lorretec;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TracksChangedEvent2 implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final Tracks tracks;

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onTracksChanged(eventTime, tracks);
    }

    public TracksChangedEvent2(AnalyticsListener.EventTime eventTime, Tracks tracks) {
        this.eventTime = eventTime;
        this.tracks = tracks;
    }
}
