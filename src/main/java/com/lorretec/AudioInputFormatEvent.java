/*
 * Delivers one audio input format change to an analytics listener. The constructor captures the
 * event time, the new format and the decoder reuse evaluation, and invoke replays them to the
 * listener it is given.
 */
package com.lorretec;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AudioInputFormatEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final Format format;
    public final DecoderReuseEvaluation reuseEvaluation;

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime2 = this.eventTime;
        Format format2 = this.format;
        DecoderReuseEvaluation decoderReuseEvaluation = this.reuseEvaluation;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Notifies the listener through three callbacks in order: the two-argument audio overload,
        // the three-argument one with the reuse evaluation, then the generic decoder callback with
        // 1 passed as its track type.
        analyticsListener.onAudioInputFormatChanged(eventTime2, format2);
        analyticsListener.onAudioInputFormatChanged(eventTime2, format2, decoderReuseEvaluation);
        analyticsListener.onDecoderInputFormatChanged(eventTime2, 1, format2);
    }

    public AudioInputFormatEvent(AnalyticsListener.EventTime eventTime2, Format format2, DecoderReuseEvaluation decoderReuseEvaluation) {
        this.eventTime = eventTime2;
        this.format = format2;
        this.reuseEvaluation = decoderReuseEvaluation;
    }
}
