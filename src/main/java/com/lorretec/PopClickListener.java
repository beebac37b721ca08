/*
 * Forwards a click to the click listener stored on a PlayerMoreFucPop popup, passing the clicked
 * view as a TextView.
 */
package com.lorretec;

import android.view.View;
import android.widget.TextView;

import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;

import kotlin.jvm.internal.Intrinsics;

public final class PopClickListener implements View.OnClickListener {
    public final PlayerMoreFucPop popup;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerMoreFucPop popup = this.popup;
        int defaultScale = PlayerMoreFucPop.DEFAULT_SCALE;
        // Throws if the popup is null. If no listener is set, the click does nothing, and the cast
        // fails for a view that is not a TextView.
        Intrinsics.checkNotNullParameter(popup, "this$0");
        UnaryFunction listener = popup.clickListener;
        if (listener != null) {
            listener.invoke((TextView) view);
        }
    }

    public PopClickListener(PlayerMoreFucPop playerMoreFucPop) {
        this.popup = playerMoreFucPop;
    }
}
