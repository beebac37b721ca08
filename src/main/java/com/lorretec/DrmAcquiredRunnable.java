/*
 * Delivers a DRM session acquisition to one listener when run, taking the window index and media
 * period id from the dispatcher read at run time, plus the stored session index.
 */
package com.lorretec;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class DrmAcquiredRunnable implements Runnable {
    public final DrmSessionEventListener.EventDispatcher eventDispatcher;
    public final DrmSessionEventListener listener;
    public final int sessionIndex;

    @Override
    public final void run() {

        // The listener is told twice, first through the two-argument callback and then the
        // three-argument one that adds the session index, so implementations of either overload
        // get the event.
        this.listener.onDrmSessionAcquired(this.eventDispatcher.windowIndex, this.eventDispatcher.mediaPeriodId);
        this.listener.onDrmSessionAcquired(this.eventDispatcher.windowIndex, this.eventDispatcher.mediaPeriodId, this.sessionIndex);
    }

    public DrmAcquiredRunnable(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener listener, int sessionIndex) {
        this.eventDispatcher = eventDispatcher;
        this.listener = listener;
        this.sessionIndex = sessionIndex;
    }
}
