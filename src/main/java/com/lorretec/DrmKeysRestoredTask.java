/*
 * A Runnable that forwards a DRM-keys-restored event to the event listener of the outer
 * MediaSourceList, unpacking the window index and the media period id from the pair it was built
 * with.
 */
package com.lorretec;

import android.util.Pair;

import com.google.android.exoplayer2.MediaSourceList;
import com.google.android.exoplayer2.source.MediaSource;

public final class DrmKeysRestoredTask implements Runnable {
    public final MediaSourceList.ForwardingEventListener forwardingListener;
    public final Pair eventPair;

    public DrmKeysRestoredTask(MediaSourceList.ForwardingEventListener forwardingEventListener, Pair pair) {
        this.forwardingListener = forwardingEventListener;
        this.eventPair = pair;
    }

    @Override
    public final void run() {
        MediaSourceList.ForwardingEventListener forwardingEventListener = this.forwardingListener;
        Pair pair = this.eventPair;
        // pair.first must be a non-null Integer and pair.second a MediaPeriodId, or the unboxing
        // or the cast fails when the task runs.
        forwardingEventListener.this$0.eventListener.onDrmKeysRestored(((Integer) pair.first).intValue(), (MediaSource.MediaPeriodId) pair.second);
    }
}
