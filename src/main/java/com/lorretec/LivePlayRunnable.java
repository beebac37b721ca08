/*
 * Adapts the activity's runScheduledTask to Runnable; each run calls it on the activity given at
 * construction.
 */
package com.lorretec;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

public final class LivePlayRunnable implements Runnable {
    public final LivePlayActivity activity;

    public LivePlayRunnable(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LivePlayActivity activity = this.activity;
        activity.runScheduledTask();
    }
}
