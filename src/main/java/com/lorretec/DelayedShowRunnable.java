package com.lorretec;

import com.github.tvbox.osc.ui.view.ChoosePlayPopUp;

/** Shows the episode popup once its grid is laid out. */
public final class DelayedShowRunnable implements Runnable {
    public final ChoosePlayPopUp popup;

    public DelayedShowRunnable(ChoosePlayPopUp popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.show();
    }
}
