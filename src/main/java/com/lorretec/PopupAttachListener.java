/*
 * One-shot attach-state listener for a BasePopupWindow: whichever callback fires first clears the
 * window's OooOO0o flag and unregisters itself. On attach it also posts OooOooO with the stored
 * view and animate flag, so that call runs on a later pass of the view's message queue, not inside
 * the callback.
 */
package com.lorretec;

import android.view.View;

import razerdp.basepopup.BasePopupWindow;

public class PopupAttachListener implements View.OnAttachStateChangeListener {
    public final boolean animate;
    public final View view;
    public final BasePopupWindow window;

    public PopupAttachListener(BasePopupWindow basePopupWindow, View view, boolean z) {
        window = basePopupWindow;
        this.view = view;
        animate = z;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        window.OooOO0o = false;
        view.removeOnAttachStateChangeListener(this);
        view.post(new Runnable() {
            @Override
            public void run() {
                window.OooOooO(PopupAttachListener.this.view, animate);
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        window.OooOO0o = false;
        view.removeOnAttachStateChangeListener(this);
    }
}
