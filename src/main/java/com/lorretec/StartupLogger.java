package com.lorretec;

import android.util.Log;

/**
 * Start-up log lines, written only up to the level the manager set.
 */
public final class StartupLogger {
    public static final String TAG = "StartupTrack";
    public static LogLevel level = LogLevel.NONE;

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void log(String msg) {
        if (level.compareTo(LogLevel.DEBUG) >= 0) {
            log(Log.DEBUG, TAG, msg);
        }
    }

    public static void print(String msg) {
        log(msg);
    }
}
