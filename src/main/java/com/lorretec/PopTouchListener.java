/*
 * Controls the auto-hide timer of the player's more-functions popup from touches on a view. It
 * always returns false, so the view still handles the event normally.
 */
package com.lorretec;

import android.view.MotionEvent;
import android.view.View;

import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;

import kotlin.jvm.internal.Intrinsics;

public final class PopTouchListener implements View.OnTouchListener {
    public final PlayerMoreFucPop pop;

    public PopTouchListener(PlayerMoreFucPop pop) {
        this.pop = pop;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PlayerMoreFucPop pop = this.pop;
        int i = PlayerMoreFucPop.DEFAULT_SCALE;
        Intrinsics.checkNotNullParameter(pop, "this$0");
        boolean released = true;
        // Pause auto-hide while touched, restart it on release
        if (motionEvent != null && motionEvent.getAction() == 0) {
            // Action 0 is ACTION_DOWN; clearing every callback and message on the popup's handler
            // cancels the pending hide.
            pop.getHandler().removeCallbacksAndMessages((Object) null);
        }
        if (motionEvent == null || motionEvent.getAction() != 1) {
            released = false;
        }
        if (released) {
            // Action 1 is ACTION_UP, and the hide runs 8000 ms after release.
            pop.getHandler().postDelayed((PlayerMoreFucPop.HideRunnable) pop.hideRunnable.getValue(), 8000);
        }
        return false;
    }
}
