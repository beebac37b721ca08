/*
 * A click listener that toggles the popup's activity between sensor landscape and sensor portrait
 * from the requested orientation it reads. The orientation label is rewritten when the popup has
 * one. Example: from 1, the first click sets 6 and the label "竖屏"; the next click sees 6, sets 7
 * and the label "横屏".
 */
package com.lorretec;

import android.view.View;
import android.widget.TextView;

import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;

public final class PlayerOrientationClickListener implements View.OnClickListener {
    public final PlayerMoreFucPop popup;

    public PlayerOrientationClickListener(PlayerMoreFucPop playerMoreFucPop) {
        this.popup = playerMoreFucPop;
    }

    @Override
    public final void onClick(View view) {
        PlayerMoreFucPop pop = this.popup;
        int i = PlayerMoreFucPop.DEFAULT_SCALE;
        // This reads the orientation the activity requested, not the device's current physical
        // orientation.
        int requestedOrientation = pop.activity.getRequestedOrientation();
        // 0, 6 and 8 switch to portrait; 1, 7 and 9 switch to landscape; anything else is left alone
        if (requestedOrientation != 0 && requestedOrientation != 6 && requestedOrientation != 8) {
            if (requestedOrientation != 1 && requestedOrientation != 7 && requestedOrientation != 9) {
                return;
            }
            TextView textView = pop.orientationText;
            if (textView != null) {
                textView.setText("竖屏");
            }
            // 6 is sensor landscape. The label shown is "竖屏".
            pop.activity.setRequestedOrientation(6);
            return;
        }
        TextView textView2 = pop.orientationText;
        if (textView2 != null) {
            textView2.setText("横屏");
        }
        // 7 is sensor portrait. The label shown is "横屏".
        pop.activity.setRequestedOrientation(7);
    }
}
