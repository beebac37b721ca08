/*
 * Moves a window-manager view while a ValueAnimator runs, writing each Int value to x when
 * triple.third is true, otherwise to y, and then re-laying out the view.
 */
package com.lorretec

import android.animation.ValueAnimator
import android.view.View
import android.view.WindowManager

class WindowAnimatorListener(
    private val triple: Triple<*, *, Boolean>,
    private val params: WindowManager.LayoutParams,
    private val windowManager: WindowManager,
    private val view: View,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        try {
            val value = animation.animatedValue as Int
            if (triple.third) {
                params.x = value
            } else {
                params.y = value
            }
            windowManager.updateViewLayout(view, params)
        }catch (e:Exception){
            animator.cancel()
        }
    }
}
