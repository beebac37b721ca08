/*
 * Listener-set event that delivers a canceled load to an AnalyticsListener, passing the captured
 * event time, load info and media data unchanged.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class LoadCanceledEvent implements ListenerSet.Event {
   public final AnalyticsListener.EventTime time;
   public final LoadEventInfo info;
   public final MediaLoadData data;

   public LoadCanceledEvent(AnalyticsListener.EventTime time, LoadEventInfo info, MediaLoadData data) {
      this.time = time;
      this.info = info;
      this.data = data;
   }

   @Override
   public final void invoke(Object listener) {
      ((AnalyticsListener)listener).onLoadCanceled(this.time, this.info, this.data);
   }
}
