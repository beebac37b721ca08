package com.lorretec;

import com.github.tvbox.osc.ui.view.ChoosePlayPopUp;

/** Closes the episode popup when it has not been used for a while. */
public final class HideRunnable implements Runnable {
    public final ChoosePlayPopUp popup;

    public HideRunnable(ChoosePlayPopUp popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.dismiss();
    }
}
