/*
 * Listener-set event that tells the analytics listener given to invoke that a seek started,
 * passing the event time captured at construction.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SeekStartedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime time;

    public SeekStartedEvent(AnalyticsListener.EventTime eventTime) {
        this.time = eventTime;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onSeekStarted(this.time);
    }
}
