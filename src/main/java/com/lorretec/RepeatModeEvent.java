/*
 * Listener-set event that passes a repeat mode change, with its event time and int value, to
 * AnalyticsListener.onRepeatModeChanged.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class RepeatModeEvent implements ListenerSet.Event {
   public final AnalyticsListener.EventTime time;
   /**
    * Passed as the repeat mode argument.
    */
   public final int index;

   public RepeatModeEvent(AnalyticsListener.EventTime time, int index) {
      this.time = time;
      this.index = index;
   }

   @Override
   public final void invoke(Object listener) {
      ((AnalyticsListener)listener).onRepeatModeChanged(this.time, this.index);
   }
}
