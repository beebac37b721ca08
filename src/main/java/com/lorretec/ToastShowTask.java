/*
 * Hands the activity passed to onActivity to a ToastUtils toast object, together with the stored
 * duration.
 */
package com.lorretec;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

public class ToastShowTask extends ActivityCallback {

    public final ToastUtils.OooO0O0 toast;
    public final int duration;

    public ToastShowTask(ToastUtils.OooO0O0 toast, int duration) {
        this.toast = toast;
        this.duration = duration;
    }

    @Override
    public void onActivity(@NonNull Activity activity) {
        // OooO0o is called, with the activity, the duration and false, only when the toast's
        // OooO0o0 field is not null.
        if (toast.OooO0o0 != null) {
            toast.OooO0o(activity, duration, false);
        }
    }
}
