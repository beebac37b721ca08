/*
 * Holds one event time and one shuffle flag. When a ListenerSet invokes this event, it calls
 * onShuffleModeChanged on each AnalyticsListener with both stored values unchanged.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ShuffleModeEvent2 implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final boolean shuffleEnabled;

    public ShuffleModeEvent2(AnalyticsListener.EventTime eventTime, boolean z) {
        this.eventTime = eventTime;
        this.shuffleEnabled = z;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        boolean z = this.shuffleEnabled;
        ((AnalyticsListener) obj).onShuffleModeChanged(eventTime, z);
    }

}
