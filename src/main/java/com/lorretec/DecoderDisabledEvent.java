/*
 * Tells one analytics listener that an audio decoder was disabled, using the event time and
 * decoder counters captured at construction. invoke calls onAudioDisabled and then
 * onDecoderDisabled, in that order, giving both the same time and counters.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;

public final /* synthetic */ class DecoderDisabledEvent implements ListenerSet.Event {
    public final /* synthetic */ AnalyticsListener.EventTime eventTime;
    public final /* synthetic */ DecoderCounters decoderCounters;

    public /* synthetic */ DecoderDisabledEvent(AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
        this.eventTime = eventTime;
        this.decoderCounters = decoderCounters;
    }

    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        DecoderCounters decoderCounters = this.decoderCounters;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.onAudioDisabled(eventTime, decoderCounters);
        analyticsListener.onDecoderDisabled(eventTime, 1, decoderCounters);
    }
}
