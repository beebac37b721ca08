package com.lorretec;

import android.view.View;

public class DismissClickListener2 implements View.OnClickListener {

    public final DelayPanelHolder dialog;

    public DismissClickListener2(DelayPanelHolder dialog) {
        this.dialog = dialog;
    }

    /**
     * The keyboard is hidden first, then the dialog is dismissed, then the dialog's delay panel is
     * refreshed.
     */
    @Override
    public void onClick(View v) {
        ViewUtils.hideKeyboard(v);
        dialog.dismiss();

        DelayBarPanel delayPanel = dialog.delayPanel;
        delayPanel.refresh();
    }
}
