/*
 * Dismisses the subtitle dialog on click after ViewUtils.checkClick, then calls closeCallback, so
 * the callback runs after dismissal.
 */
package com.lorretec;

import android.view.View;

public class DialogCloseClickListener implements View.OnClickListener {
    public final SubtitleDialog dialog;

    public DialogCloseClickListener(SubtitleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.checkClick(v);
        this.dialog.dismiss();
        this.dialog.closeCallback.onClose();
    }
}
