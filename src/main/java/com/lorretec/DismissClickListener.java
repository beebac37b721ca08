/*
 * Click handler that closes the given bottom dialog; the clicked view is ignored, so every view it
 * is attached to dismisses the same dialog.
 */
package com.lorretec;

import android.view.View;

import java.util.List;

public final class DismissClickListener implements View.OnClickListener {
    public final BottomDialog dialog;

    @Override
    public final void onClick(View v) {
        BottomDialog dialog = this.dialog;
        List<String> list = BottomDialog.tabKeys;
        dialog.dismiss();
    }

    public DismissClickListener(BottomDialog dialog) {
        this.dialog = dialog;
    }
}
