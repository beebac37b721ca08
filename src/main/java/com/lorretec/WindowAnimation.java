package com.lorretec;

import android.animation.Animator;
import android.view.View;
import android.view.WindowManager;

/**
 * Makes the animators that bring a float window in and take it out; null means no animation.
 */
public interface WindowAnimation {
    Animator enterAnimator(View view, WindowManager.LayoutParams params, WindowManager windowManager, SidePattern sidePattern);

    Animator exitAnimator(View view, WindowManager.LayoutParams params, WindowManager windowManager, SidePattern sidePattern);
}
