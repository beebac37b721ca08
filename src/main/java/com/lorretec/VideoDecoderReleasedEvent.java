/*
 * Captures an event time and a decoder name so that a ListenerSet can later deliver
 * onVideoDecoderReleased to each AnalyticsListener by calling invoke.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class VideoDecoderReleasedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final String decoderName;

    public VideoDecoderReleasedEvent(AnalyticsListener.EventTime eventTime, String str) {
        this.eventTime = eventTime;
        this.decoderName = str;
    }

    @Override
    public final void invoke(Object obj) {
        // The cast fails with ClassCastException if the set holds anything other than an
        // AnalyticsListener.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.onVideoDecoderReleased(eventTime, decoderName);
    }
}
