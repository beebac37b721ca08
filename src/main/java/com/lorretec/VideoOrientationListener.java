/*
 * Turns orientation-sensor readings into requested activity orientations for a video controller,
 * handling at most one reading per 300 ms. The registered OrientationChangeListener must be a
 * BaseVideoController. Its OooOo00 field stores the last orientation acted on (-1, 0, 90 or 270),
 * so each angle band acts only when first entered. Readings near 90 or 270 degrees request reverse
 * or normal landscape. Readings within 10 degrees of 0 request portrait if two controller flags
 * allow it.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.view.OrientationEventListener;

import java.util.Objects;

import xyz.doikki.videoplayer.controller.BaseVideoController;

public class VideoOrientationListener extends OrientationEventListener {
    public OrientationChangeListener orientationListener;
    public long lastChangeTime;

    public VideoOrientationListener(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        long currentTime = System.currentTimeMillis();
        // Readings at 0, 200 and 350 ms: the 200 ms one is dropped without moving lastChangeTime,
        // and the 350 ms one is handled.
        if (currentTime - lastChangeTime < 300L) {
            return;
        }
        if (orientationListener != null) {
            // A listener that is not a BaseVideoController throws ClassCastException here.
            BaseVideoController controller = (BaseVideoController) orientationListener;
            Objects.requireNonNull(controller);
            if (ActivityUtils.getCurrentActivity() != null && !ActivityUtils.getCurrentActivity().isFinishing()) {
                int lastOrientation = controller.OooOo00;
                // OrientationEventListener reports -1 when the angle is unknown and otherwise 0 to
                // 359.
                if (orientation == -1) {
                    // orientation unknown (device lying flat)
                    controller.OooOo00 = -1;
                } else if (orientation <= 350 && orientation >= 10) {
                    // Within 10..350, only 81..99 and 261..279 act; 10..80, 100..260 and 280..350
                    // change nothing.
                    if (orientation > 80 && orientation < 100) {
                        // reverse landscape
                        if ((ActivityUtils.getCurrentActivity().getRequestedOrientation() != 1 || lastOrientation != 90)
                                && controller.OooOo00 != 90) {
                            controller.OooOo00 = 90;
                            // 8 is SCREEN_ORIENTATION_REVERSE_LANDSCAPE, 0 below is
                            // SCREEN_ORIENTATION_LANDSCAPE and 1 is SCREEN_ORIENTATION_PORTRAIT.
                            ActivityUtils.getCurrentActivity().setRequestedOrientation(8);
                            if (controller.OooO0o.OooO0o0()) {
                                controller.OooO00o(11);
                            } else {
                                controller.OooO0o.OooO0o.OooO();
                            }
                        }
                    } else if (orientation > 260 && orientation < 280
                            && (ActivityUtils.getCurrentActivity().getRequestedOrientation() != 1 || lastOrientation != 270)
                            && controller.OooOo00 != 270) {
                        // landscape
                        controller.OooOo00 = 270;
                        ActivityUtils.getCurrentActivity().setRequestedOrientation(0);
                        if (controller.OooO0o.OooO0o0()) {
                            controller.OooO00o(11);
                        } else {
                            controller.OooO0o.OooO0o.OooO();
                        }
                    }
                } else if ((ActivityUtils.getCurrentActivity().getRequestedOrientation() != 0 || lastOrientation != 0)
                        && controller.OooOo00 != 0) {
                    // portrait
                    controller.OooOo00 = 0;
                    Activity activity = ActivityUtils.getCurrentActivity();
                    // The stored value is already 0, so when these flags block the portrait
                    // request, later readings near 0 will not retry it.
                    if (!controller.OooO && controller.OooOO0O) {
                        activity.setRequestedOrientation(1);
                        controller.OooO0o.OooO0o.OooO0O0();
                    }
                }
            }
        }
        // Updated after every reading that passes the throttle, even when no listener is set or
        // nothing changed.
        lastChangeTime = currentTime;
    }

    /**
     * Passing null turns off the orientation changes, but readings are still throttled.
     */
    public void setOnOrientationChangeListener(OrientationChangeListener orientationChangeListener) {
        this.orientationListener = orientationChangeListener;
    }

    public interface OrientationChangeListener {
    }

}
