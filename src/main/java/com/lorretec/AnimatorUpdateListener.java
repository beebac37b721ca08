package com.lorretec;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.WindowManager;

/**
 * Moves a float window along one axis (x when {@code horizontal}) to each frame's value of a snap
 * animation; stops the animation if the window is gone.
 */
public final class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final boolean horizontal;
    public final WindowManager.LayoutParams params;
    public final WindowManager windowManager;
    public final View view;
    public final ValueAnimator animator;

    public AnimatorUpdateListener(boolean horizontal, WindowManager.LayoutParams params, WindowManager windowManager, View view, ValueAnimator animator) {
        this.horizontal = horizontal;
        this.params = params;
        this.windowManager = windowManager;
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        try {
            int value = (Integer) animation.getAnimatedValue();
            if (horizontal) {
                params.x = value;
            } else {
                params.y = value;
            }
            windowManager.updateViewLayout(view, params);
        } catch (Exception e) {
            animator.cancel();
        }
    }
}
