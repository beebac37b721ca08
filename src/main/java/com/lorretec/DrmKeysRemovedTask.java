/*
 * Runnable that tells one DrmSessionEventListener that DRM keys were removed, taking the window
 * index and media period id from the dispatcher when it runs rather than when it is created.
 */
package com.lorretec;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class DrmKeysRemovedTask
  implements Runnable
{
  public final DrmSessionEventListener.EventDispatcher dispatcher;
  
  public final DrmSessionEventListener listener;
  
  public final void run()
  {
    DrmSessionEventListener.EventDispatcher eventDispatcher = this.dispatcher;
    DrmSessionEventListener eventListener = this.listener;
    eventListener.onDrmKeysRemoved(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId);
  }
  
  public DrmKeysRemovedTask(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener listener)
  {
    this.dispatcher = dispatcher;
    this.listener = listener;
  }
}
