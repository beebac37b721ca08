/*
 * Runnable that hides a PlayActivity's loading, error and tip views together.
 */
package com.lorretec;

import com.github.tvbox.osc.ui.activity.PlayActivity;

public final class HideViewsRunnable implements Runnable {
    public final PlayActivity loadQueue;

    public HideViewsRunnable(PlayActivity loadQueue) {
        this.loadQueue = loadQueue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayActivity loadQueue = this.loadQueue;
        // 8 is View.GONE, so each view also gives up its layout space.
        loadQueue.loadingView.setVisibility(8);
        loadQueue.errorView.setVisibility(8);
        loadQueue.tipView.setVisibility(8);
    }
}
