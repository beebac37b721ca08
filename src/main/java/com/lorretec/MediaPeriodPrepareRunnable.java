/*
 * Runnable that tells the ads loader of the enclosing AdsMediaSource that preparation finished for
 * one ad. The ad is identified by the period id's ad group index and its index within that group.
 */
package com.lorretec;

import com.google.android.exoplayer2.source.MediaPeriodId;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;

public final class MediaPeriodPrepareRunnable implements Runnable {
    public final AdsMediaSource.AdPrepareListener listener;
    public final MediaSource.MediaPeriodId periodId;

    public MediaPeriodPrepareRunnable(AdsMediaSource.AdPrepareListener adPrepareListener, MediaSource.MediaPeriodId mediaPeriodId) {
        this.listener = adPrepareListener;
        this.periodId = mediaPeriodId;
    }

    @Override
    public final void run() {
        AdsMediaSource.AdPrepareListener adPrepareListener = this.listener;
        MediaPeriodId mediaPeriodId = this.periodId;
        // Reaches the enclosing source through the listener's this$0 field and passes that source
        // itself as the first argument.
        adPrepareListener.this$0.adsLoader.handlePrepareComplete(adPrepareListener.this$0, mediaPeriodId.adGroupIndex, mediaPeriodId.adIndexInAdGroup);
    }
}
