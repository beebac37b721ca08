/*
 * Runnable that delivers a media load error, captured at construction, to the event listener
 * reached through the forwarding listener's owner. The pair supplies the window index as an
 * Integer in first and the media period id in second. Both casts throw at run time if the pair
 * holds other types, and a null first throws when it is unboxed.
 */
package com.lorretec;

import android.util.Pair;

import com.google.android.exoplayer2.MediaSourceList;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;

public final class LoadErrorTask implements Runnable {
    public final MediaSourceList.ForwardingEventListener listener;
    public final Pair pair;
    public final LoadEventInfo info;
    public final MediaLoadData data;
    public final IOException error;
    /**
     * True when the load ended by cancellation; it is passed on unchanged as the last argument.
     */
    public final boolean cancelled;

    public LoadErrorTask(MediaSourceList.ForwardingEventListener forwardingEventListener, Pair pair, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException exception, boolean wasCanceled) {
        this.listener = forwardingEventListener;
        this.pair = pair;
        this.info = loadEventInfo;
        this.data = mediaLoadData;
        this.error = exception;
        this.cancelled = wasCanceled;
    }

    @Override
    public final void run() {
        this.listener.this$0.eventListener.onLoadError(((Integer) this.pair.first).intValue(), (MediaSource.MediaPeriodId) this.pair.second, this.info, this.data, this.error, this.cancelled);
    }
}
