/*
 * Runnable that delivers one downstream-format-changed callback: run hands the stored listener the
 * dispatcher's window index and media period id together with the load data captured at
 * construction. The task keeps only these three references, so it can be run more than once and
 * delivers the same call each time.
 */
package com.lorretec;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class DownstreamFormatChangedTask implements Runnable {
    public final MediaSourceEventListener.EventDispatcher eventDispatcher;
    public final MediaSourceEventListener listener;
    public final MediaLoadData loadData;

    @Override
    public final void run() {
        listener.onDownstreamFormatChanged(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, loadData);
    }

    public DownstreamFormatChangedTask(MediaSourceEventListener.EventDispatcher eventDispatcher2, MediaSourceEventListener mediaSourceEventListener, MediaLoadData mediaLoadData) {
        this.eventDispatcher = eventDispatcher2;
        this.listener = mediaSourceEventListener;
        this.loadData = mediaLoadData;
    }
}
