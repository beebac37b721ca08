package com.lorretec;

import android.view.MotionEvent;
import android.view.View;

import com.github.tvbox.osc.ui.view.ChoosePlayPopUp;

/** A touch on the episode grid starts the popup's 4 s hide countdown again. */
public final class PopupTouchListener implements View.OnTouchListener {
    public final ChoosePlayPopUp popup;

    public PopupTouchListener(ChoosePlayPopUp popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        popup.getMainHandler().removeCallbacks(popup.hideRunnable);
        popup.getMainHandler().postDelayed(popup.hideRunnable, 4000L);
        return false;
    }
}
