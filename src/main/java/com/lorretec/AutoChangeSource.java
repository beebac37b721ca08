/*
 * Posts an ActivityTask to the main looper only when the Hawk flag "isAutoChangeSource" is true
 * and the activity is non-null and not finishing.
 */
package com.lorretec;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.orhanobut.hawk.Hawk;

public final class AutoChangeSource {
    public static final void scheduleAutoChange(Activity activity, boolean z, Long l) {
        if (Hawk.get("isAutoChangeSource", false).booleanValue()) {
            if (!(activity != null && activity.isFinishing())) {
                if (activity != null) {
                    // A null delay falls back to 200 ms. The task receives the activity and z
                    // unchanged.
                    new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask(activity, z), l != null ? l.longValue() : 200);
                }
            }
        }
    }
}
