/*
 * Runnable that, when run, posts the controller's own mRunnable onto the controller's mHandler, so
 * that runnable runs later on that handler's thread rather than inline.
 */
package com.lorretec;

import com.github.tvbox.osc.player.controller.VodController;

public final class ControllerPostTask implements Runnable {
    public final VodController controller;

    @Override
    public final void run() {
        controller.mHandler.post(controller.mRunnable);
    }

    public ControllerPostTask(VodController controller) {
        this.controller = controller;
    }
}
