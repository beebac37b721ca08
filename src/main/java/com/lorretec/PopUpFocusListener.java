/*
 * Focus listener that restarts the popup's auto-hide countdown whenever focus changes on a view it
 * watches.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.view.ChoosePlayPopUp;

public final class PopUpFocusListener implements View.OnFocusChangeListener {
    public final ChoosePlayPopUp popUp;

    public PopUpFocusListener(ChoosePlayPopUp choosePlayPopUp) {
        this.popUp = choosePlayPopUp;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        ChoosePlayPopUp choosePlayPopUp = this.popUp;
        int i = ChoosePlayPopUp.DEFAULT_FLAG;
        // Clearing every pending callback and message on this handler first leaves only one
        // hideRunnable queued, 4000 ms after the latest focus change.
        choosePlayPopUp.getMainHandler().removeCallbacksAndMessages(null);
        choosePlayPopUp.getMainHandler().postDelayed(choosePlayPopUp.hideRunnable, 4000L);
    }
}
