/*
 * A Runnable that, when run, gives input focus to the focusView of the controller reached through
 * the FocusHandler it was built with.
 */
package com.lorretec;

import com.github.tvbox.osc.player.controller.FloatVodController;

public final class FocusRequester implements Runnable {
    public final FloatVodController.FocusHandler owner;

    public FocusRequester(FloatVodController.FocusHandler FloatVodController) {
        owner = FloatVodController;
    }

    @Override
    public final void run() {
        owner.controller.focusView.requestFocus();
    }
}
