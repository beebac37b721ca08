/*
 * Listener-set event that tells each analytics listener the player was released, passing the
 * stored event time to onPlayerReleased.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerReleasedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onPlayerReleased(eventTime);
    }

    public PlayerReleasedEvent(AnalyticsListener.EventTime eventTime) {
        this.eventTime = eventTime;
    }
}
