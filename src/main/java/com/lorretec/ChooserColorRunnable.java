/*
 * Recolors the dialog's neutral button and a second button together. When the dialog's
 * `_chooseMode` is 1, both get one shared color filter and text color. Otherwise both filters are
 * cleared and both texts get the given default color. The dialog is fetched again through
 * `_c.get()` on each access.
 */
package com.lorretec;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.Button;

import com.obsez.android.lib.filechooser.ChooserDialog;
import com.obsez.android.lib.filechooser.onShowListener$2;

import org.chromium.ui.R;

public final class ChooserColorRunnable implements Runnable {
    public final onShowListener$2 chooserHolder;
    public final Button button;
    public final int defaultColor;

    @Override
    public final void run() {
        onShowListener$2 onShowListener2 = chooserHolder;
        Button button = this.button;
        int defaultColor = this.defaultColor;
        if (((ChooserDialog) onShowListener2.this$0._c.get())._chooseMode == 1) {
            // One filter object is shared by both buttons. Index 0 of `getCompoundDrawables` is
            // the left drawable.
            PorterDuffColorFilter MAIN_COLOR_SELECTED_FILTER = new PorterDuffColorFilter(-R.attr.stackedMargin, PorterDuff.Mode.SRC_IN);
            ((ChooserDialog) onShowListener2.this$0._c.get())._neutralBtn.getCompoundDrawables()[0].setColorFilter(MAIN_COLOR_SELECTED_FILTER);
            ((ChooserDialog) onShowListener2.this$0._c.get())._neutralBtn.setTextColor(-R.attr.stackedMargin);
            button.getCompoundDrawables()[0].setColorFilter(MAIN_COLOR_SELECTED_FILTER);
            button.setTextColor(-R.attr.stackedMargin);
            // Returning here keeps the reset steps below from undoing the colors just set.
            return;
        }
        ((ChooserDialog) onShowListener2.this$0._c.get())._neutralBtn.getCompoundDrawables()[0].clearColorFilter();
        ((ChooserDialog) onShowListener2.this$0._c.get())._neutralBtn.setTextColor(defaultColor);//设置文本颜色
        button.getCompoundDrawables()[0].clearColorFilter();
        button.setTextColor(defaultColor);
    }

    public ChooserColorRunnable(onShowListener$2 onShowListener2, Button button, int defaultColor) {
        this.chooserHolder = onShowListener2;
        this.button = button;
        this.defaultColor = defaultColor;
    }
}
