/*
 * Tracks a floating window's show animation through the owner's config. On start it makes the view
 * visible and marks the animation as running. On end it clears that mark and resets the window
 * flags unless the status bar is immersive. It adjusts the layout when the window holds an edit
 * text.
 */
package com.lorretec;

import android.animation.Animator;
import android.view.View;

import com.lzf.easyfloat.widget.ParentFrameLayout;

public final class FloatAnimatorListener implements Animator.AnimatorListener {
    public final FloatManager owner;
    public final View targetView;

    public FloatAnimatorListener(FloatManager floatManager, View view) {
        this.owner = floatManager;
        this.targetView = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.targetView.setVisibility(View.VISIBLE);
        this.owner.config.setAnim(true);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.owner.config.setAnim(false);
        if (!this.owner.config.getImmersionStatusBar()) {
            // The flags field is replaced by 40 as a whole, so no earlier flag bits remain.
            this.owner.getLayoutParams().flags = 40;
        }
        if (this.owner.config.getHasEditText()) {
            ParentFrameLayout layout = this.owner.parentLayout;
            // The edit-text adjustment is skipped while parentLayout is null.
            if (layout != null) {
                this.owner.adjustForEditText(layout);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
