/*
 * Forwards a click on one of the popup's text views to the popup's clickListener, passing the
 * clicked view. Nothing happens when no listener is set.
 */
package com.lorretec;

import android.view.View;
import android.widget.TextView;

import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;

import kotlin.jvm.internal.Intrinsics;

public final class PopTextClickListener implements View.OnClickListener {
    public final PlayerMoreFucPop popup;

    @Override
    public final void onClick(View view) {
        PlayerMoreFucPop playerMoreFucPop = this.popup;
        int i = PlayerMoreFucPop.DEFAULT_SCALE;
        Intrinsics.checkNotNullParameter(playerMoreFucPop, "this$0");
        UnaryFunction listener = playerMoreFucPop.clickListener;
        if (listener != null) {
            // The cast assumes this listener is attached only to TextView instances; any other
            // view type throws ClassCastException.
            listener.invoke((TextView) view);
        }
    }

    public PopTextClickListener(PlayerMoreFucPop popup) {
        this.popup = popup;
    }
}
