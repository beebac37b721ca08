/*
 * A Runnable that forwards a DRM keys loaded event to the event listener of the listener's outer
 * MediaSourceList. The pair holds an Integer first and a MediaPeriodId second.
 */
package com.lorretec;

import android.util.Pair;

import com.google.android.exoplayer2.MediaSourceList;
import com.google.android.exoplayer2.source.MediaSource;

public final class DrmKeysLoadedTask implements Runnable {
    public final MediaSourceList.ForwardingEventListener listener;
    public final Pair pair;

    public DrmKeysLoadedTask(MediaSourceList.ForwardingEventListener forwardingEventListener, Pair pair) {
        this.listener = forwardingEventListener;
        this.pair = pair;
    }

    @Override
    public final void run() {
        // The first value is unboxed, so a null first value throws NullPointerException. A second
        // value of the wrong type throws ClassCastException.
        this.listener.this$0.eventListener.onDrmKeysLoaded(((Integer) this.pair.first).intValue(), (MediaSource.MediaPeriodId) this.pair.second);
    }
}
