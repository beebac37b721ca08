/*
 * Runnable that delivers one load-started callback when it runs. It captures a
 * ForwardingEventListener, a Pair, the load info and the media data. run() passes them to the
 * eventListener of the MediaSourceList that owns the forwarding listener, and the Pair supplies
 * the first two arguments.
 */
package com.lorretec;

import android.util.Pair;

import com.google.android.exoplayer2.MediaSourceList;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;

public final /* synthetic */ class LoadStartedRunnable implements Runnable {
    public final /* synthetic */ MediaSourceList.ForwardingEventListener listener;
    public final /* synthetic */ Pair pair;
    public final /* synthetic */ LoadEventInfo loadInfo;
    public final /* synthetic */ MediaLoadData mediaData;

    public /* synthetic */ LoadStartedRunnable(MediaSourceList.ForwardingEventListener forwardingEventListener, Pair pair, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        listener = forwardingEventListener;
        this.pair = pair;
        loadInfo = loadEventInfo;
        mediaData = mediaLoadData;
    }

    @Override
    public final void run() {
        MediaSourceList.ForwardingEventListener forwardingEventListener = listener;
        Pair pair = this.pair;
        LoadEventInfo loadEventInfo = loadInfo;
        MediaLoadData mediaLoadData = mediaData;
        // pair.first must be an Integer and pair.second a MediaSource.MediaPeriodId; other types
        // throw ClassCastException, and a null first throws NullPointerException on intValue.
        forwardingEventListener.this$0.eventListener.onLoadStarted(((Integer) pair.first).intValue(), (MediaSource.MediaPeriodId) pair.second, loadEventInfo, mediaLoadData);
    }
}
