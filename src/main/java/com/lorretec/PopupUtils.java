/*
 * Static helpers for popups: a set of view names, a status bar height read once from system
 * resources and then cached, and wrappers that add or remove a global layout listener and log any
 * exception instead of throwing it.
 */
package com.lorretec;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

public class PopupUtils {

    /**
     * Used as a set: only the keys matter and every value is null.
     */
    public static final Map<String, Void> ignoredViewNames = new HashMap<>();

    static {
        ignoredViewNames.put("navigationbarbackground", null);
        ignoredViewNames.put("immersion_navigation_bar_view", null);
    }

    /**
     * Zero stands for "not read yet".
     */
    public static int statusBarHeight = 0;

    public static int getStatusBarHeight() {
        // A zero result is not told apart from "not read", so when the resource is missing the
        // lookup runs again on each call.
        if (statusBarHeight == 0) {
            Resources resources = Resources.getSystem();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
        }
        return statusBarHeight;
    }

    public static void reattachGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        try {
            // Removing first means repeated calls leave a single registration instead of stacking
            // copies of the same listener.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        } catch (Exception e) {
            AppLogger.log(e);
        }
    }

    public static void removeGlobalLayoutListenerSafe(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        try {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        } catch (Exception e) {
            AppLogger.log(e);
        }
    }
}
