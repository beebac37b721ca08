/*
 * Runnable that passes a downstream format change to the event listener of the MediaSourceList
 * enclosing the ForwardingEventListener, unpacking the pair into an Integer and a media period id.
 */
package com.lorretec;

import android.util.Pair;

import com.google.android.exoplayer2.MediaSourceList;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;

public final class ForwardingDownstreamEvent implements Runnable {
   public final MediaSourceList.ForwardingEventListener listener;
   /**
    * first must hold an Integer and second a MediaPeriodId; other types fail with
    * ClassCastException when run.
    */
   public final Pair pair;
   public final MediaLoadData trackIndex2;

   public ForwardingDownstreamEvent(MediaSourceList.ForwardingEventListener listener, Pair pair, MediaLoadData data) {
      this.listener = listener;
      this.pair = pair;
      this.trackIndex2 = data;
   }

   @Override
   public final void run() {
      MediaSourceList.ForwardingEventListener forwardingListener = this.listener;
      Pair eventPair = this.pair;
      MediaLoadData data = this.trackIndex2;
      forwardingListener.this$0.eventListener.onDownstreamFormatChanged((Integer)eventPair.first, (MediaSource.MediaPeriodId)eventPair.second, data);
   }
}
