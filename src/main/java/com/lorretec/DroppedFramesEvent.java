/*
 * Listener-set event that reports dropped video frames to the analytics listener given to invoke,
 * passing the captured event time, the dropped frame count and the elapsed time in milliseconds.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DroppedFramesEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime time;
    public final int count;
    public final long elapsedMs;

    public DroppedFramesEvent(AnalyticsListener.EventTime eventTime, int i, long elapsedMs) {
        this.time = eventTime;
        this.count = i;
        this.elapsedMs = elapsedMs;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onDroppedVideoFrames(this.time, this.count, this.elapsedMs);
    }
}
