package com.lorretec;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The overlay permission, which windows over other apps need.
 */
public final class OverlayPermissions {
    public static boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
