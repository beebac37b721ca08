/*
 * Snaps a floating window to a screen edge with an animation. `updateBounds` must run first: it
 * measures the screen, the view's on-screen position and the config borders, and stores the
 * allowed x and y range in fields. `animateToEdge` then reads those fields and the current
 * `params.x` and `params.y`. It picks one target on one axis from the config's side pattern and
 * runs a `ValueAnimator` toward it. The config's anim flag is true while that animation runs.
 */
package com.lorretec;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.data.FloatConfig;

/**
 * 类描述:负责浮窗的吸边动画（包含动画执行时动態更新位置）
 */
public final class FloatWindowAdsorber {
    public final Context hostContext;
    public final FloatConfig config;

    public Rect viewRect = new Rect();
    /**
     * Screen size in pixels, refreshed by each `updateBounds` call; on API 31 and up with forced
     * landscape the two readings are swapped.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Smallest x the window snaps to: the left border, never below 0.
     */
    public int leftBound;
    /**
     * Largest x for the window's left edge: the right border capped at the screen width, minus the
     * view width.
     */
    public int rightBound;
    public int topBound;
    /**
     * Available height minus view height minus the counted status bar height.
     */
    public int maxOffsetY;
    /**
     * Bottom snap target; never more than `maxOffsetY`.
     */
    public int maxY;
    public int statusBarHeight;
    /**
     * Signed distances from the current position to each bound, set by `animateToEdge`; a value is
     * negative when the window lies past that bound.
     */
    public int distLeft;
    public int distRight;
    public int distTop;
    public int distBottom;
    public int minHorizontalDist;
    public int minVerticalDist;
    public float xRatio;
    public float yRatio;
    public final int[] locationOnScreen = new int[2];

    public FloatWindowAdsorber(Context context, FloatConfig config) {
        this.hostContext = context;
        this.config = config;
    }

    /**
     * Static so the anonymous animator listener can pass `FloatWindowAdsorber.this`. Clears the
     * anim flag, then hands the view to `onViewClick` when callbacks are set.
     */
    public static void finishAnimation(FloatWindowAdsorber adsorber, View view) {
        adsorber.config.setAnim(false);

        PopupActionListener popupActionListener = adsorber.config.getCallbacks();
        if (popupActionListener != null) {
            popupActionListener.onViewClick(view);
        }

        if (adsorber.config.getFloatCallbacks() != null) {
            throw null;
        }
    }

    /**
     * Must run before `animateToEdge` for the same view and params, since every bound read there
     * is computed here.
     */
    public final void updateBounds(View view, WindowManager.LayoutParams params) {
        this.screenWidth = DisplayUtils.getScreenWidth(this.hostContext);
        this.screenHeight = this.config.getDisplayHeight().getAvailableHeight(this.hostContext);
        if (Build.VERSION.SDK_INT >= 31) {
            // Height takes the screen width and width the available height, so the bounds follow a
            // landscape layout.
            if (this.config.getForceLandscape()) {
                this.screenHeight = DisplayUtils.getScreenWidth(this.hostContext);
                this.screenWidth = this.config.getDisplayHeight().getAvailableHeight(this.hostContext);
            } else {
                this.screenWidth = DisplayUtils.getScreenWidth(this.hostContext);
                this.screenHeight = this.config.getDisplayHeight().getAvailableHeight(this.hostContext);
            }
        } else {
            this.screenWidth = DisplayUtils.getScreenWidth(this.hostContext);
            this.screenHeight = this.config.getDisplayHeight().getAvailableHeight(this.hostContext);
        }

        view.getLocationOnScreen(this.locationOnScreen);

        // The status bar is counted only when the view sits lower on screen than `params.y` says.
        // For example, screen y 100, `params.y` 25 and a status bar of 75 give 75; equal values
        // give 0.
        this.statusBarHeight = locationOnScreen[1] > params.y ? this.getStatusBarHeight(view) : 0;
        // Example: height 1920, view 200, status bar 75 give 1645.
        this.maxOffsetY = this.screenHeight - view.getHeight() - this.statusBarHeight;
        this.leftBound = Math.max(0, this.config.getLeftBorder());
        // Example: screen width 1080, right border 2000, view 200 give 1080 - 200 = 880.
        this.rightBound = Math.min(this.screenWidth, this.config.getRightBorder()) - view.getWidth();
        // In `CURRENT_ACTIVITY` mode without immersion the status bar height is added to the top
        // border. Outside that mode with immersion it is subtracted. Otherwise the border is used
        // as is.
        if (this.config.getShowPattern() == ActivityVisibilityMode.CURRENT_ACTIVITY) {
            this.topBound = this.config.getImmersionStatusBar() ? this.config.getTopBorder() : this.config.getTopBorder() + this.getStatusBarHeight(view);
        } else {
            this.topBound = this.config.getImmersionStatusBar() ? this.config.getTopBorder() - this.getStatusBarHeight(view) : this.config.getTopBorder();
        }

        // Same four cases as `topBound`, applied to the bottom border minus the view height, then
        // capped by `maxOffsetY`. For example, `CURRENT_ACTIVITY`, no immersion, bottom border
        // 1800, status bar 75 and view 200 give min(1645, 1675) = 1645.
        this.maxY = this.config.getShowPattern() == ActivityVisibilityMode.CURRENT_ACTIVITY ? (this.config.getImmersionStatusBar() ? Math.min(this.maxOffsetY, this.config.getBottomBorder() - view.getHeight()) : Math.min(this.maxOffsetY, this.config.getBottomBorder() + this.getStatusBarHeight(view) - view.getHeight())) : (this.config.getImmersionStatusBar() ? Math.min(this.maxOffsetY, this.config.getBottomBorder() - this.getStatusBarHeight(view) - view.getHeight()) : Math.min(this.maxOffsetY, this.config.getBottomBorder() - view.getHeight()));
    }

    /**
     * Moves one axis per call; `updateX` picks the axis and `targetValue` is where that coordinate
     * ends.
     */
    public final void animateToEdge(final View view, final WindowManager.LayoutParams params, final WindowManager manager) {
        boolean updateX = true;
        int targetValue;
        this.distLeft = params.x - this.leftBound;
        this.distRight = this.rightBound - params.x;
        this.distTop = params.y - this.topBound;
        this.distBottom = this.maxY - params.y;
        this.minHorizontalDist = Math.min(this.distLeft, this.distRight);
        this.minVerticalDist = Math.min(this.distTop, this.distBottom);

        // Only the side patterns with these ordinals snap the window to an edge
        switch (this.config.getSidePattern().ordinal()) {
            case 8:
                targetValue = this.leftBound;
                updateX = true;
                break;
            case 9:
                // `params.x + distRight` equals `rightBound`; for example, x 300 and `rightBound`
                // 880 give 880.
                targetValue = params.x + this.distRight;
                updateX = true;
                break;
            case 10:
                targetValue = this.topBound;
                updateX = false;
                break;
            case 11:
                targetValue = this.maxY;
                updateX = false;
                break;
            case 12:
                // Ties go right, since only a strictly smaller left distance picks the left bound.
                if (this.distLeft < this.distRight) {
                    targetValue = this.leftBound;
                } else {
                    targetValue = params.x + this.distRight;
                }

                updateX = true;
                break;
            case 13:
                // Ties go to the bottom, `maxY`.
                if (this.distTop < this.distBottom) {
                    targetValue = this.topBound;
                } else {
                    targetValue = this.maxY;
                }

                updateX = false;
                break;
            case 14:
                // The nearer axis wins, and a tie between axes goes vertical. For example, x 100
                // in 0..880 and y 900 in 0..1645 give 100 against 745, so the window goes to x 0.
                if (this.minHorizontalDist < this.minVerticalDist) {
                    if (this.distLeft < this.distRight) {
                        targetValue = this.leftBound;
                    } else {
                        targetValue = params.x + this.distRight;
                    }
                    updateX = true;
                } else {
                    if (this.distTop < this.distBottom) {
                        targetValue = this.topBound;
                    } else {
                        targetValue = this.maxY;
                    }
                    updateX = false;
                }
                break;
            default:
                // Other side patterns start no animation and leave the anim flag untouched.
                return;
        }

        // Starts from the chosen axis's current value, so the motion begins where the window is.
        ValueAnimator animator = ValueAnimator.ofInt(updateX ? params.x : params.y, targetValue);
        animator.addUpdateListener(new AnimatorUpdateListener(updateX, params, manager, view, animator));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                config.setAnim(true);
            }
            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel and end share `finishAnimation`, so the anim flag is cleared either way.
                finishAnimation(FloatWindowAdsorber.this, view);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                finishAnimation(FloatWindowAdsorber.this, view);
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Reads the platform dimen `status_bar_height` through the application context. When
     * `getIdentifier` finds no such name it returns 0, and 0 is returned.
     */
    public final int getStatusBarHeight(View view) {
        Context context = view.getContext().getApplicationContext();
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
}
