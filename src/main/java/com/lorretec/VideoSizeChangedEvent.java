/*
 * Delivers a video size change to an analytics listener through both callback forms: one takes the
 * VideoSize object, the other takes its width, height, unapplied rotation and pixel ratio as
 * separate values.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

public final class VideoSizeChangedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final VideoSize videoSize;

    public VideoSizeChangedEvent(AnalyticsListener.EventTime eventTime, VideoSize videoSize) {
        this.eventTime = eventTime;
        this.videoSize = videoSize;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        VideoSize videoSize = this.videoSize;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Both overloads are called in this order on the same listener, so a listener that
        // overrides either one still receives the change.
        analyticsListener.onVideoSizeChanged(eventTime, videoSize);
        analyticsListener.onVideoSizeChanged(eventTime, videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio);
    }
}
