/*
 * Keeps a process-wide map of floating windows keyed by tag, and hides one of them, optionally
 * through its configured exit animation. A null tag resolves to "default". On a non-forced hide,
 * the config's anim flag is set before the exit animator starts, and the window is hidden only
 * from that animator's end callback.
 */
package com.lorretec;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.WindowManager;

import com.lzf.easyfloat.data.FloatConfig;
import com.lzf.easyfloat.widget.ParentFrameLayout;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class FloatWindowManager {
    public static final FloatWindowManager INSTANCE = new FloatWindowManager();

    public static final ConcurrentHashMap<String, FloatManager> windows = new ConcurrentHashMap<>();

    public final FloatManager getWindow(String str) {
        if (str == null) {
            str = "default";
        }
        return (FloatManager) windows.get(str);
    }

    /**
     * Returns null when no window has the tag and DONE otherwise. z true hides immediately through
     * the window's own hide with no exit animation, and a window without a parent layout counts as
     * already hidden.
     */
    public final FloatResult hide(String str, boolean z) {
        final FloatManager window = getWindow(str);
        if (window == null) {
            return null;
        }
        if (z) {
            window.hide(z);
        } else if (window.parentLayout == null) {
            return FloatResult.DONE;
        } else {
            // Only animate when no hide animation is already pending
            if (!window.config.isAnim() || window.animator != null) {
                Animator animator = window.animator;
                if (animator != null) {
                    // Any running window animator is cancelled before the exit animator is built.
                    animator.cancel();
                }
                ParentFrameLayout parentLayout = window.parentLayout;
                Intrinsics.checkNotNull(parentLayout);
                WindowManager.LayoutParams layoutParams = window.getLayoutParams();
                WindowManager windowManager = window.getWindowManager();
                FloatConfig floatConfig = window.config;
                Animator animator2 = null;
                Intrinsics.checkNotNullParameter(parentLayout, "view");
                Intrinsics.checkNotNullParameter(layoutParams, "params");
                Intrinsics.checkNotNullParameter(windowManager, "windowManager");
                Intrinsics.checkNotNullParameter(floatConfig, "config");
                WindowAnimation floatAnimator = floatConfig.getFloatAnimator();
                if (floatAnimator != null) {
                    animator2 = floatAnimator.exitAnimator(parentLayout, layoutParams, windowManager, floatConfig.getSidePattern());
                }
                // If there is no float animator, or it yields no exit animator, the window is
                // hidden at once.
                if (animator2 == null) {
                    window.hide(false);
                } else if (!window.config.isAnim()) {
                    // Setting anim before starting means that a later call, made while the flag is
                    // still true, skips this branch and starts no second exit animation.
                    window.config.setAnim(true);
                    // The layout flags are replaced wholesale with 552 while the exit animation
                    // runs.
                    window.getLayoutParams().flags = 552;
                    animator2.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The window is actually hidden only once the animation ends.
                            window.hide(false);
                        }
                    });
                    animator2.start();
                }
            }
        }
        return FloatResult.DONE;
    }
}
