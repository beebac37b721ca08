package com.lorretec;

import android.view.View;

import razerdp.basepopup.BasePopupWindow;

/**
 * Ties a popup's lifetime to a view: when the view leaves its window, the popup is destroyed.
 */
public class PopupDetachListener implements View.OnAttachStateChangeListener {
    public final BasePopupWindow popup;

    public PopupDetachListener(BasePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Unregistering first means a later reattach and detach cannot destroy the popup a second
        // time.
        view.removeOnAttachStateChangeListener(this);
        popup.onDestroy();
    }
}
