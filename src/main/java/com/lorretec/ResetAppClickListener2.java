/*
 * Asks for confirmation before resetting the app. Cancel does nothing, confirm hands over to
 * ResetAppClickListener for the fragment, and once the dialog is shown a task is posted to its
 * positive button.
 */
package com.lorretec;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ResetAppClickListener2 implements View.OnClickListener {

    public final SettingsFragment fragment;

    public ResetAppClickListener2(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        SettingsFragment settings = this.fragment;
        AlertDialog.Builder builder = new AlertDialog.Builder(settings.getContext());
        builder.setTitle("确定要重置App？");
        builder.setMessage("重置App后，软件将变为初始安装状态");
        builder.setNegativeButton("取消", NoOpClickListener.INSTANCE);
        ResetAppClickListener onListener = new ResetAppClickListener(settings);
        builder.setPositiveButton("确定", onListener);
        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton only returns the button after show() has created the dialog's views, so this
        // must come after show. Posting runs the task on the button's queue later.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).post(new FocusButtonRunnable(dialog));
    }

}
