/*
 * Carries one playback error to analytics listeners: it stores the event time and
 * PlaybackException, and invoke casts each listener to AnalyticsListener and calls onPlayerError
 * with them.
 */
package com.lorretec;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerErrorEvent3 implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final PlaybackException error;

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onPlayerError(this.eventTime, this.error);
    }

    public PlayerErrorEvent3(AnalyticsListener.EventTime eventTime, PlaybackException error) {
        this.eventTime = eventTime;
        this.error = error;
    }
}
