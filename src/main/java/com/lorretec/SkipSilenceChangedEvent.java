/*
 * When a ListenerSet dispatches this event, tells one AnalyticsListener, with the event time,
 * whether skipping silence is now enabled; a listener of another type fails the cast.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SkipSilenceChangedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final boolean skipSilenceEnabled;

    public SkipSilenceChangedEvent(AnalyticsListener.EventTime eventTime, boolean skipSilenceEnabled) {
        this.eventTime = eventTime;
        this.skipSilenceEnabled = skipSilenceEnabled;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onSkipSilenceEnabledChanged(this.eventTime, this.skipSilenceEnabled);
    }
}
