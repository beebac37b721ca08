/*
 * Deferred listener call that holds an event time and a set of player commands and, when a
 * ListenerSet delivers it, reports the changed commands to an AnalyticsListener.
 */
package com.lorretec;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AvailableCommandsEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final Player.Commands commands;

    public AvailableCommandsEvent(AnalyticsListener.EventTime eventTime, Player.Commands commands) {
        this.eventTime = eventTime;
        this.commands = commands;
    }

    /**
     * Each object this event is sent to must be an AnalyticsListener, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void invoke(Object object) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        Player.Commands commands = this.commands;

        ((AnalyticsListener) object).onAvailableCommandsChanged(eventTime, commands);
    }
}
