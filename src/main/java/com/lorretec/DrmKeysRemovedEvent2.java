/*
 * Defers a DRM-keys-removed callback as a Runnable. The run method unpacks the pair, taking the
 * first value as an Integer and the second as a MediaPeriodId, and passes both to the event
 * listener of the MediaSourceList that owns the forwarding listener.
 */
package com.lorretec;

import android.util.Pair;

import com.google.android.exoplayer2.MediaSourceList;
import com.google.android.exoplayer2.source.MediaSource;

public final class DrmKeysRemovedEvent2 implements Runnable {
    public final MediaSourceList.ForwardingEventListener listener;
    public final Pair pair;

    public DrmKeysRemovedEvent2(MediaSourceList.ForwardingEventListener forwardingEventListener, Pair pair) {
        this.listener = forwardingEventListener;
        this.pair = pair;
    }

    @Override
    public final void run() {
        MediaSourceList.ForwardingEventListener listener = this.listener;
        Pair pair = this.pair;
        listener.this$0.eventListener.onDrmKeysRemoved((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second);
    }

}
