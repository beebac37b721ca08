/*
 * Captures the arguments of a load error so they can be reported later from run. run calls
 * onLoadError on the listener with the dispatcher's window index and media period id, plus the
 * stored load info, load data, exception and cancellation flag.
 */
package com.lorretec;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

public final class LoadErrorNotifier implements Runnable {
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final MediaSourceEventListener listener;
    public final MediaLoadData loadData;
    public final LoadEventInfo loadInfo;
    public final boolean isCancelled;
    public final IOException ioError;

    public LoadErrorNotifier(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
        this.dispatcher = eventDispatcher;
        this.listener = mediaSourceEventListener;
        this.loadInfo = loadEventInfo;
        this.loadData = mediaLoadData;
        this.ioError = iOException;
        this.isCancelled = z;
    }

    public final void run() {
        MediaSourceEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        MediaSourceEventListener mediaSourceEventListener = this.listener;
        MediaLoadData mediaLoadData = this.loadData;
        // The window index and period id are read from the dispatcher when run executes, not when
        // this object is built.
        mediaSourceEventListener.onLoadError(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, loadInfo, mediaLoadData, this.ioError, this.isCancelled);
    }
}
