/*
 * Carries an audio sink error and its event time so that a ListenerSet can pass both to an
 * AnalyticsListener through onAudioSinkError; the listener object is cast, so it must be an
 * AnalyticsListener.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AudioSinkErrorEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final Exception audioSinkError;

    public AudioSinkErrorEvent(AnalyticsListener.EventTime eventTime, Exception exc) {
        this.eventTime = eventTime;
        this.audioSinkError = exc;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onAudioSinkError(this.eventTime, this.audioSinkError);
    }
}
