/*
 * Observer that, on every change, calls OooOooO on the popup with the view and flag fixed at
 * construction; the changed value itself is ignored.
 */
package com.lorretec;

import android.view.View;

import androidx.lifecycle.Observer;

import razerdp.basepopup.BasePopupWindow;

public class PopupVisibilityObserver implements Observer {
    public final BasePopupWindow popupWindow;
    public final View view;
    public final boolean show;

    public PopupVisibilityObserver(BasePopupWindow popupWindow, View view, boolean show) {
        this.popupWindow = popupWindow;
        this.view = view;
        this.show = show;
    }

    @Override
    public void onChanged(Object visible) {
        popupWindow.OooOooO(view, show);
    }
}
