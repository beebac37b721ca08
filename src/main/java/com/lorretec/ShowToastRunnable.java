/*
 * Runnable that shows a stored message as a toast in the activity held by the drive error view.
 */
package com.lorretec;

import android.widget.Toast;

import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.ui.activity.DriveActivity;

public final class ShowToastRunnable implements Runnable {
    public final DriveActivity.DriveErrorView callback;
    public final String message;

    public ShowToastRunnable(DriveActivity.DriveErrorView callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        BaseActivity activity = this.callback.activity;
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity.mContext, this.message, 0).show();
    }
}
