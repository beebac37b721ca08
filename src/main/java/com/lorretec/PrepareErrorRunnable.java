/*
 * Carries an ad preparation failure so it can be posted and run later. When run, it takes the
 * AdsMediaSource from the listener's outer reference and passes it to handlePrepareError, together
 * with the ad group index, the ad's index within that group and the IOException.
 */
package com.lorretec;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;

import java.io.IOException;

public final class PrepareErrorRunnable implements Runnable {
    public final AdsMediaSource.AdPrepareListener listener;
    public final MediaSource.MediaPeriodId mediaPeriodId;
    public final IOException exception;

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.this$0.adsLoader.handlePrepareError(this.listener.this$0, this.mediaPeriodId.adGroupIndex, this.mediaPeriodId.adIndexInAdGroup, this.exception);
    }

    public PrepareErrorRunnable(AdsMediaSource.AdPrepareListener listener, MediaSource.MediaPeriodId mediaPeriodId, IOException exception) {
        this.listener = listener;
        this.mediaPeriodId = mediaPeriodId;
        this.exception = exception;
    }
}
