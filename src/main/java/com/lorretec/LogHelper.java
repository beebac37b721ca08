package com.lorretec;

import android.util.Log;

/** Debug log line of the play screen's helpers. */
public final class LogHelper {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
