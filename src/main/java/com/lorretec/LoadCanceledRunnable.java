/*
 * Deferred call that forwards a load-canceled event from a MediaSourceList forwarding listener to
 * the eventListener of that listener's enclosing instance. The pair is unpacked only when the call
 * runs: an Integer as first and a MediaPeriodId as second.
 */
package com.lorretec;

import android.util.Pair;

import com.google.android.exoplayer2.MediaSourceList;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;

public final class LoadCanceledRunnable implements Runnable {
    public final MediaSourceList.ForwardingEventListener listener;
    public final Pair eventPair;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;


    public LoadCanceledRunnable(MediaSourceList.ForwardingEventListener forwardingEventListener, Pair pair, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        this.listener = forwardingEventListener;
        this.eventPair = pair;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void run() {
        MediaSourceList.ForwardingEventListener forwardingEventListener = this.listener;
        Pair pair = this.eventPair;
        LoadEventInfo loadEventInfo = this.loadEventInfo;
        MediaLoadData mediaLoadData = this.mediaLoadData;

        // The casts expect the pair to hold an Integer and a MediaPeriodId. Other types throw
        // ClassCastException when the runnable runs, not when it is built.
        forwardingEventListener.this$0.eventListener.onLoadCanceled((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second, loadEventInfo, mediaLoadData);
    }
}
