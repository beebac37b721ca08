/*
 * Listener event carrying an EventTime; invoke casts the listener to AnalyticsListener and reports
 * onDrmKeysLoaded with that time.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DrmKeysLoadedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime time;

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = time;
        ((AnalyticsListener) listener).onDrmKeysLoaded(eventTime);
    }

    public DrmKeysLoadedEvent(AnalyticsListener.EventTime time) {
        this.time = time;
    }
}
