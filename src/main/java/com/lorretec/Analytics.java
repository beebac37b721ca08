package com.lorretec;

import android.util.Log;

/**
 * Usage events (e.g. "quick_search"). Nothing is sent anywhere: an event is only logged.
 */
public final class Analytics {
    public static final class Holder {
        public static final Analytics INSTANCE = new Analytics();
    }

    public void logEvent(String event) {
        Log.d("Analytics", event);
    }
}
