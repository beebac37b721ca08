/*
 * Stateless iteration-finished callback that does nothing for each listener, so the single shared
 * INSTANCE can serve every call.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

public final class NoOpEvent implements ListenerSet.IterationFinishedEvent {
   /**
    * One shared instance is enough because the class has no fields.
    */
   public static final NoOpEvent INSTANCE = new NoOpEvent();

   // only casts the listener, nothing else is done
   @Override
   public final void invoke(Object listener, FlagSet flags) {
      AnalyticsListener analyticsListener = (AnalyticsListener)listener;
   }
}
