/*
 * Runnable that removes the view tagged "water" from the content root of each activity in
 * ActivityStack. It then clears the Watermark singleton and stores true in Hawk under the first
 * key from the activity's loadKeys.
 */
package com.lorretec;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.github.tvbox.osc.base.BaseActivity;
import com.orhanobut.hawk.Hawk;

import java.util.Iterator;
import java.util.Objects;

public final class WaterMarkRemover implements Runnable {
    public final BaseActivity activity;

    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        // Fails at once with NullPointerException if built with a null activity.
        Objects.requireNonNull(baseActivity);
        Watermark.getInstance();
        Iterator<Activity> it = ActivityStack.getActivities().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            // Each activity's content root is cast to ViewGroup before its children are scanned.
            ViewGroup viewGroup = (ViewGroup) ((Activity) it.next()).findViewById(android.R.id.content);
            int childCount = viewGroup.getChildCount();
            int i = 0;
            while (true) {
                if (i >= childCount) {
                    break;
                } else if ("water".equals(viewGroup.getChildAt(i).getTag())) {
                    viewGroup.removeView(viewGroup.getChildAt(i));
                    break;
                } else {
                    i++;
                }
            }
        }
        Watermark.instance = null;
        String[] loadKeys = baseActivity.loadKeys();
        // loadKeys must return at least one key, or this throws ArrayIndexOutOfBoundsException.
        Hawk.put(loadKeys[0], true);
    }
    public WaterMarkRemover(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
