/*
 * Holds an event time and, when invoked with a listener, casts it to AnalyticsListener and calls
 * onSeekProcessed with that time.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SeekProcessedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;

    public SeekProcessedEvent(AnalyticsListener.EventTime eventTime) {
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onSeekProcessed(this.eventTime);
    }
}
