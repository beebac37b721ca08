/*
 * Holds one event time and one cue group so that a ListenerSet can deliver the same cue change to
 * each registered AnalyticsListener. The invoke method casts its argument and calls onCues with
 * both stored values.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.util.ListenerSet;

public final class CuesEvent3 implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final CueGroup cues;

    public CuesEvent3(AnalyticsListener.EventTime eventTime, CueGroup cueGroup) {
        this.eventTime = eventTime;
        this.cues = cueGroup;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        CueGroup cueGroup = this.cues;
        ((AnalyticsListener) obj).onCues(eventTime, cueGroup);
    }

}
