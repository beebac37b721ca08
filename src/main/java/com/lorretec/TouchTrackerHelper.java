/*
 * Spherical-video touch handler that ignores its arguments and returns false for every event.
 */
package com.lorretec;

import android.view.MotionEvent;

import com.google.android.exoplayer2.video.spherical.TouchTracker;

public final class TouchTrackerHelper {

    public static boolean onTouchEvent(TouchTracker.Listener listener, MotionEvent event) {
        return false;
    }
}
