/*
 * Captures the arguments of a load error as a ListenerSet event. On invoke, each AnalyticsListener
 * receives them unchanged through onLoadError.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

import java.io.IOException;

public final class LoadErrorEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime time;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData mediaData;
    public final IOException exception;
    /**
     * Passed through as the final onLoadError argument, next to the exception.
     */
    public final boolean wasCanceled;

    public LoadErrorEvent(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
        this.time = eventTime;
        this.loadInfo = loadEventInfo;
        this.mediaData = mediaLoadData;
        this.exception = iOException;
        this.wasCanceled = z;
    }

    @Override
    public final void invoke(Object obj) {
        // Fields are copied to locals and then passed in the same order onLoadError declares them.
        // The argument must be an AnalyticsListener or the cast throws ClassCastException.
        AnalyticsListener.EventTime eventTime = this.time;
        LoadEventInfo loadEventInfo = this.loadInfo;
        MediaLoadData mediaLoadData = this.mediaData;
        IOException iOException = this.exception;
        boolean z = this.wasCanceled;
        ((AnalyticsListener) obj).onLoadError(eventTime, loadEventInfo, mediaLoadData, iOException, z);
    }
}
