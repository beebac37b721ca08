/*
 * Runnable that forwards a DRM session acquisition to the event listener of the MediaSourceList
 * that encloses the given ForwardingEventListener. The pair's first element is unboxed as the
 * window index and its second is the MediaPeriodId; the stored int is passed as the third
 * argument.
 */
package com.lorretec;

import android.util.Pair;

import com.google.android.exoplayer2.MediaSourceList;
import com.google.android.exoplayer2.source.MediaSource;

public final class DrmAcquiredTask
  implements Runnable
{
  public final MediaSourceList.ForwardingEventListener listener;
  
  public final Pair pair;
  
  public final int windowIndex;
  
  public final void run()
  {
    MediaSourceList.ForwardingEventListener forwardingListener = this.listener;
    Pair periodPair = this.pair;
    int index = this.windowIndex;
    // Both casts throw ClassCastException if the pair does not hold an Integer and a MediaPeriodId
    // in that order.
    forwardingListener.this$0.eventListener.onDrmSessionAcquired(((Integer)periodPair.first).intValue(), (MediaSource.MediaPeriodId)periodPair.second, index);
  }
  
  public DrmAcquiredTask(MediaSourceList.ForwardingEventListener listener, Pair pair, int windowIndex)
  {
    this.listener = listener;
    this.pair = pair;
    this.windowIndex = windowIndex;
  }
}
