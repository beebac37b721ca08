/*
 * Carries one audio underrun report to analytics listeners: the constructor captures the event
 * time, buffer size, buffer duration and elapsed milliseconds, and invoke, run by a ListenerSet
 * for each listener, casts that listener to AnalyticsListener and passes all four values to
 * onAudioUnderrun.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AudioUnderrunEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int bufferSize;
    public final long bufferDurationMs;
    public final long elapsedMs;

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onAudioUnderrun(this.eventTime, this.bufferSize, this.bufferDurationMs, this.elapsedMs);
    }

    public AudioUnderrunEvent(AnalyticsListener.EventTime eventTime, int bufferSize, long bufferDurationMs, long elapsedMs) {
        this.eventTime = eventTime;
        this.bufferSize = bufferSize;
        this.bufferDurationMs = bufferDurationMs;
        this.elapsedMs = elapsedMs;
    }
}
