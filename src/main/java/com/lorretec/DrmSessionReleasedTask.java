/*
 * A Runnable that reports a released DRM session to a single listener, taking the window index and
 * the media period id from the dispatcher it holds; running it makes one listener call.
 */
package com.lorretec;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class DrmSessionReleasedTask implements Runnable {
    public final DrmSessionEventListener.EventDispatcher dispatcher;
    public final DrmSessionEventListener listener;

    public DrmSessionReleasedTask(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener) {
        this.dispatcher = eventDispatcher;
        this.listener = drmSessionEventListener;
    }

    @Override
    public final void run() {
        DrmSessionEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        this.listener.onDrmSessionReleased(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId);
    }
}
