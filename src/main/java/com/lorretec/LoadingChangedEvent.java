/*
 * Listener event carrying an EventTime and a loading flag. invoke casts the listener to
 * AnalyticsListener and reports the flag through two callbacks.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class LoadingChangedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime time;
    public final boolean loading;

    @Override
    public final void invoke(Object o) {
        AnalyticsListener.EventTime eventTime = time;
        boolean isLoading = loading;
        AnalyticsListener listener = (AnalyticsListener) o;
        // onIsLoadingChanged follows onLoadingChanged, and both receive the same time and flag.
        listener.onLoadingChanged(eventTime, isLoading);
        listener.onIsLoadingChanged(eventTime, isLoading);
    }

    public LoadingChangedEvent(AnalyticsListener.EventTime time, boolean loading) {
        this.time = time;
        this.loading = loading;
    }
}
