/*
 * Listener-set event carrying one audio codec error and its event time; invoking it casts the
 * listener to AnalyticsListener and passes both stored values to onAudioCodecError.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AudioCodecErrorEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final Exception error;

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onAudioCodecError(eventTime, error);
    }

    public AudioCodecErrorEvent(AnalyticsListener.EventTime eventTime, Exception error) {
        this.eventTime = eventTime;
        this.error = error;
    }
}
