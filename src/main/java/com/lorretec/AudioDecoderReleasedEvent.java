/*
 * Holds an event time and a decoder name as a ListenerSet event. On invoke, each AnalyticsListener
 * receives them through onAudioDecoderReleased.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AudioDecoderReleasedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime time;
    public final String decoderName;

    public AudioDecoderReleasedEvent(AnalyticsListener.EventTime eventTime, String str) {
        this.time = eventTime;
        this.decoderName = str;
    }

    /**
     * The argument must be an AnalyticsListener or the cast throws.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onAudioDecoderReleased(this.time, this.decoderName);
    }
}
