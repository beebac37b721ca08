/*
 * Delivers a DRM keys-loaded callback to one listener, reading the window index and media period
 * id from the dispatcher at the moment run executes rather than when the runnable is built.
 */
package com.lorretec;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class DrmKeysLoadedRunnable implements Runnable {
    public final DrmSessionEventListener.EventDispatcher dispatcher;
    public final DrmSessionEventListener listener;

    public DrmKeysLoadedRunnable(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener) {
        this.dispatcher = eventDispatcher;
        this.listener = drmSessionEventListener;
    }

    @Override
    public final void run() {
        DrmSessionEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        this.listener.onDrmKeysLoaded(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId);
    }
}
