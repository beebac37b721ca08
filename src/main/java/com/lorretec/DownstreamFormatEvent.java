/*
 * ListenerSet event that holds an analytics EventTime and a MediaLoadData and passes both to each
 * listener's onDownstreamFormatChanged. Each listener must be an AnalyticsListener; any other type
 * fails the cast with ClassCastException before anything is reported.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final /* synthetic */ class DownstreamFormatEvent implements ListenerSet.Event {
    public final /* synthetic */ AnalyticsListener.EventTime eventTime;
    public final /* synthetic */ MediaLoadData mediaLoadData;

    public /* synthetic */ DownstreamFormatEvent(AnalyticsListener.EventTime eventTime2, MediaLoadData mediaLoadData2) {
        eventTime = eventTime2;
        mediaLoadData = mediaLoadData2;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime2 = eventTime;
        MediaLoadData mediaLoadData2 = mediaLoadData;
        ((AnalyticsListener) obj).onDownstreamFormatChanged(eventTime2, mediaLoadData2);
    }
}
