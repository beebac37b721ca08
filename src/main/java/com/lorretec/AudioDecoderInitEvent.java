/*
 * Records one audio decoder initialization and replays it to each AnalyticsListener it is invoked
 * with, through three callbacks in a fixed order: the duration-only overload, the overload that
 * also carries the initialized timestamp, and the generic decoder callback. All four fields are
 * final and set once in the constructor, so the same event can be delivered to every listener in a
 * ListenerSet.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AudioDecoderInitEvent
  implements ListenerSet.Event
{
  public final AnalyticsListener.EventTime eventTime;
  
  public final String decoderName;
  
  public final long initializedTimestampMs;
  
  public final long initializationDurationMs;
  
  public final void invoke(Object listener)
  {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        String decoderName = this.decoderName;
        long initializedTimestampMs = this.initializedTimestampMs;
        long initializationDurationMs = this.initializationDurationMs;
  
        // The cast throws ClassCastException if the set holds a listener that is not an
        // AnalyticsListener.
        AnalyticsListener decoderEventListener = (AnalyticsListener)listener;
        decoderEventListener.onAudioDecoderInitialized(eventTime, decoderName, initializationDurationMs);
        decoderEventListener.onAudioDecoderInitialized(eventTime, decoderName, initializedTimestampMs, initializationDurationMs);
        // The 1 is the track type argument, matching the library's C.TRACK_TYPE_AUDIO, so generic
        // decoder listeners can tell this is an audio decoder.
        decoderEventListener.onDecoderInitialized(eventTime, 1, decoderName, initializationDurationMs);
  };
  
  public AudioDecoderInitEvent(AnalyticsListener.EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs)
  {
    this.eventTime = eventTime;
    this.decoderName = decoderName;
    this.initializedTimestampMs = initializedTimestampMs;
    this.initializationDurationMs = initializationDurationMs;
  }
}
