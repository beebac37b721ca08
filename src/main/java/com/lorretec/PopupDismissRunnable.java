/*
 * Runnable that dismisses the given PlayerMoreFucPop when run. The Kotlin null check throws if the
 * popup reference is null.
 */
package com.lorretec;

import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

public final class PopupDismissRunnable implements Runnable {
    public final PlayerMoreFucPop popup;

    public PopupDismissRunnable(PlayerMoreFucPop playerMoreFucPop) {
        this.popup = playerMoreFucPop;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BasePopupWindow basePopupWindow = this.popup;
        int i = PlayerMoreFucPop.DEFAULT_SCALE;
        Intrinsics.checkNotNullParameter(basePopupWindow, "this$0");
        basePopupWindow.dismiss();
    }
}
