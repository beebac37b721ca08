/*
 * On click, calls ViewUtils.hideKeyboard on the clicked view, dismisses the subtitle dialog, then
 * refreshes that dialog's delay panel.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.player.controller.VodController;

public class DismissClickListener2 implements View.OnClickListener {

    public final SubtitleDialog dialog;

    public DismissClickListener2(SubtitleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.hideKeyboard(v);
        dialog.dismiss();

        VodController delayPanel = dialog.delayPanel;
        delayPanel.refresh();
    }
}
