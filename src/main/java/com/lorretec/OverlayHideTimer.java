/*
 * Counts down and then hides the live-play activity's overlay view; only the end of the countdown
 * has an effect.
 */
package com.lorretec;

import android.os.CountDownTimer;
import android.view.View;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

public class OverlayHideTimer extends CountDownTimer {
    public final LivePlayActivity activity;

    public OverlayHideTimer(LivePlayActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * Ticks are ignored, so countDownInterval has no visible effect.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Runs once after millisInFuture has elapsed, unless the timer is cancelled first.
        activity.overlayView.setVisibility(View.GONE);
    }
}
