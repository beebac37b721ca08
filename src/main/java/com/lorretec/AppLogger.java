package com.lorretec;

import android.util.Log;

import java.util.Arrays;

/**
 * Debug log of the popup and animation helpers; off unless enabled is set.
 */
public final class AppLogger {
    public enum Level {
        v, d, i, w, e
    }

    public static boolean enabled = false;

    public static boolean isLoggable() {
        return enabled;
    }

    public static void log(Level level, String tag, Object... args) {
        if (enabled) {
            Log.println(Log.VERBOSE + level.ordinal(), tag == null ? "AppLogger" : tag, Arrays.toString(args));
        }
    }

    public static void log(Throwable th) {
        if (enabled) {
            Log.e("AppLogger", "", th);
        }
    }
}
