/*
 * Runnable that, when run, makes the VodController's focusView request focus through the
 * callback's outer reference.
 */
package com.lorretec;

import com.github.tvbox.osc.player.controller.VodController;

public final class FocusRunnable implements Runnable {
    public final VodController.FocusCallback callback;

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.this$0.focusView.requestFocus();
    }

    public FocusRunnable(VodController.FocusCallback callback) {
        this.callback = callback;
    }
}
