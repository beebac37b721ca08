/*
 * Tells one analytics listener that the seek-back increment changed, passing the event time and
 * increment captured at construction.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final /* synthetic */ class SeekBackIncrementEvent implements ListenerSet.Event {
    public final /* synthetic */ AnalyticsListener.EventTime eventTime;
    public final /* synthetic */ long seekBackIncrement;

    public /* synthetic */ SeekBackIncrementEvent(AnalyticsListener.EventTime eventTime, long j) {
        this.eventTime = eventTime;
        this.seekBackIncrement = j;
    }

    /**
     * The argument is cast to AnalyticsListener before the callback.
     */
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        long seekBackIncrement = this.seekBackIncrement;


        ((AnalyticsListener) obj).onSeekBackIncrementChanged(eventTime, seekBackIncrement);
    }
}
