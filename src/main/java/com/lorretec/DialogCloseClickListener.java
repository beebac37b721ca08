package com.lorretec;

import android.view.View;

public class DialogCloseClickListener implements View.OnClickListener {
    public final DelayPanelHolder dialog;

    public DialogCloseClickListener(DelayPanelHolder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.checkClick(v);
        this.dialog.dismiss();
        this.dialog.closeCallback.onClose();
    }
}
