/*
 * ListenerSet event that passes a stored event time and PlaybackException to onPlayerErrorChanged
 * of each AnalyticsListener it is invoked with. Both values are final, so every listener sees the
 * same pair.
 */
package com.lorretec;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerErrorEvent
  implements ListenerSet.Event
{
  public final AnalyticsListener.EventTime eventTime;
  
  public final PlaybackException error;
  
  public final void invoke(Object listener)
  {
     AnalyticsListener.EventTime eventTime = this.eventTime;
     PlaybackException error = this.error;
     ((AnalyticsListener)listener).onPlayerErrorChanged(eventTime, error);
  }
  
  public PlayerErrorEvent(AnalyticsListener.EventTime eventTime, PlaybackException error)
  {
    this.eventTime = eventTime;
    this.error = error;
  }
}
