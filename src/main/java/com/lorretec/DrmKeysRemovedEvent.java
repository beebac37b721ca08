/*
 * Holds one event time. When a listener set dispatches it, invoke casts each listener to
 * AnalyticsListener and reports DRM keys removed at that time.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DrmKeysRemovedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;

    public DrmKeysRemovedEvent(AnalyticsListener.EventTime eventTime) {
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onDrmKeysRemoved(this.eventTime);
    }
}
