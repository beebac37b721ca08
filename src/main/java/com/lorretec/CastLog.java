/*
 * Writes error messages to the Android log under one fixed tag.
 */
package com.lorretec;

import android.util.Log;

/**
 * The cast code's log.
 */
public final class CastLog {
    public static final String TAG = "DLNACast";

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
