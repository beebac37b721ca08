/*
 * Deferred listener call that passes its stored event time and cue list to an AnalyticsListener's
 * onCues when a ListenerSet delivers it.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

public final class CuesEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    /**
     * Raw List, so the element type is not checked here, and the stored list is passed on as it
     * is.
     */
    public final List cues;

    public CuesEvent(AnalyticsListener.EventTime eventTime, List cues) {
        this.eventTime = eventTime;
        this.cues = cues;
    }

    @Override
    public final void invoke(Object object) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        List cues = this.cues;

        ((AnalyticsListener) object).onCues(eventTime, cues);
    }
}
