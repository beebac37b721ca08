/*
 * ListenerSet event that reports a DRM session release at the stored event time to each
 * AnalyticsListener it is invoked with; non-AnalyticsListener entries cause a ClassCastException.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DrmReleasedEvent
  implements ListenerSet.Event
{
  public final AnalyticsListener.EventTime eventTime;
  
  public final void invoke(Object listener)
  {
      AnalyticsListener.EventTime eventTime = this.eventTime;
      ((AnalyticsListener)listener).onDrmSessionReleased(eventTime);
  }
  
  public DrmReleasedEvent(AnalyticsListener.EventTime eventTime)
  {
    this.eventTime = eventTime;
  }
}
