/*
 * Listener-set event that passes the event time and audio session id captured at construction to
 * the analytics listener given to invoke, casting the plain object to AnalyticsListener.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AudioSessionEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime time;
    public final int sessionId;

    public AudioSessionEvent(AnalyticsListener.EventTime eventTime, int i) {
        this.time = eventTime;
        this.sessionId = i;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onAudioSessionIdChanged(this.time, this.sessionId);
    }
}
