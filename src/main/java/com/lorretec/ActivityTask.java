package com.lorretec;

import android.app.Activity;

/**
 * The delayed step of the "isAutoChangeSource" setting, scheduled on the top activity (by
 * AutoChangeSource and ResolvePlayUrlTask). The site-switching chain it belongs to (SiteSwitcher
 * and its handlers) is not in the build yet, so running it changes nothing.
 */
public final class ActivityTask implements Runnable {
    public final Activity activity;
    public final boolean flag;

    public ActivityTask(Activity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
    }
}
