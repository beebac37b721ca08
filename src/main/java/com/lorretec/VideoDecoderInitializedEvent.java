/*
 * Reports a video decoder's initialization to one AnalyticsListener by calling three callback
 * overloads in turn, so a listener that implements any one of them receives it.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class VideoDecoderInitializedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final String decoderName;
    public final long initializationDurationMs;
    public final long initializedTimestampMs;

    public VideoDecoderInitializedEvent(AnalyticsListener.EventTime eventTime, String decoderName, long initializationDurationMs, long initializedTimestampMs) {
        this.eventTime = eventTime;
        this.decoderName = decoderName;
        this.initializationDurationMs = initializationDurationMs;
        this.initializedTimestampMs = initializedTimestampMs;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        String decoderName = this.decoderName;
        long durationMs = this.initializationDurationMs;
        long timestampMs = this.initializedTimestampMs;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.onVideoDecoderInitialized(eventTime, decoderName, durationMs);
        // The four-argument overload takes the initialized timestamp before the duration, so the
        // two longs are in the opposite order from the constructor.
        analyticsListener.onVideoDecoderInitialized(eventTime, decoderName, timestampMs, durationMs);
        // 2 is the ExoPlayer track-type value for video in the generic decoder callback.
        analyticsListener.onDecoderInitialized(eventTime, 2, decoderName, durationMs);
    }
}
