/*
 * Builds slide-in and slide-out animators for a floating window; enter and exit differ only in
 * direction. createAnimator measures the view's gaps to the display edges and picks one axis and
 * an off-screen target from the SidePattern ordinal, or from the nearest edge by default. It then
 * animates an int between that target and the current layoutParams x or y. On each update,
 * WindowAnimatorListener receives the Triple, params, window manager, view and animator.
 * getStatusBarOffset extends bottom targets by the status bar height in one case.
 */
package com.lorretec;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

public class SideWindowAnimator implements WindowAnimation {
    @Override
    public Animator enterAnimator(View view, WindowManager.LayoutParams params, WindowManager windowManager, SidePattern sidePattern) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(windowManager, "windowManager");
        Intrinsics.checkNotNullParameter(sidePattern, "sidePattern");

        return createAnimator(view, params, windowManager, sidePattern, false);
    }

    @Override
    public Animator exitAnimator(View view, WindowManager.LayoutParams params, WindowManager windowManager, SidePattern sidePattern) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(windowManager, "windowManager");
        Intrinsics.checkNotNullParameter(sidePattern, "sidePattern");

        return createAnimator(view, params, windowManager, sidePattern, true);
    }

    public final Animator createAnimator(View view, WindowManager.LayoutParams layoutParams, WindowManager windowManager, SidePattern sidePattern, boolean hide) {
        Rect rect = new Rect();
        // The display size supplies the right and bottom edges used below.
        windowManager.getDefaultDisplay().getRectSize(rect);

        int leftGap = layoutParams.x;
        // For example, with display right 1080, x 100 and view right 200, leftGap is 100 and
        // rightGap is 780.
        int rightGap = rect.right - (view.getRight() + layoutParams.x);
        int topGap = layoutParams.y;
        int bottomGap = rect.bottom - (view.getBottom() + layoutParams.y);

        // These two minima are read only by the default branch to choose the axis whose edge is
        // closer.
        int leastWidth = Math.min(leftGap, rightGap);
        int leastHeight = Math.min(topGap, bottomGap);

        // first: off-screen position, second: current position, third: whether the x axis is animated
        Triple<Integer, Integer, Boolean> edgeOffsetPair;
        // The mapping depends on ordinals: 0, 5 and 12 go to the nearer side; 1 and 8 go left; 2
        // and 9 go right; 3 and 10 go up; 4 and 11 go down; 6 and 13 go to the nearer of top and
        // bottom; any other value goes to the nearest edge. Reordering SidePattern constants
        // changes this mapping.
        switch (sidePattern.ordinal()) {
            case 0:
            case 5:
            case 12:
                int start = layoutParams.x;
                // A target x of -view.getRight() lies past the left edge, and rect.right lies past
                // the right edge; equal gaps choose the right edge.
                int end = leftGap < rightGap ? -view.getRight() : rect.right;

                edgeOffsetPair = new Triple<>(end, start, true);
                break;

            case 1:
            case 8:
                start = layoutParams.x;
                end = -view.getRight();

                edgeOffsetPair = new Triple<>(end, start, true);
                break;

            case 2:
            case 9:
                start = layoutParams.x;
                end = rect.right;

                edgeOffsetPair = new Triple<>(end, start, true);
                break;

            case 3:
            case 10:
                start = layoutParams.y;
                end = -view.getBottom();

                edgeOffsetPair = new Triple<>(end, start, false);
                break;

            case 4:
            case 11:
                start = layoutParams.y;
                // The bottom target is pushed further down by getStatusBarOffset.
                end = rect.bottom + getStatusBarOffset(view, layoutParams);

                edgeOffsetPair = new Triple<>(end, start, false);
                break;

            case 6:
            case 13:
                start = layoutParams.y;
                end = topGap < bottomGap ? -view.getBottom() : rect.bottom + getStatusBarOffset(view, layoutParams);

                edgeOffsetPair = new Triple<>(end, start, false);
                break;

            default:
                // For example, leastWidth 100 against leastHeight 300 slides horizontally; a tie
                // also slides horizontally.
                if (leastWidth <= leastHeight) {
                    start = layoutParams.x;
                    end = leftGap < rightGap ? -view.getRight() : rect.right;

                    edgeOffsetPair = new Triple<>(end, start, true);
                } else {
                    start = layoutParams.y;
                    end = topGap < bottomGap ? -view.getBottom() : rect.bottom + getStatusBarOffset(view, layoutParams);

                    edgeOffsetPair = new Triple<>(end, start, false);
                }
        }

        // Enter runs from the off-screen value to the current one, and exit runs the reverse. For
        // example, with x 100 and view right 200 on the left side, enter goes from -200 to 100.
        ValueAnimator animator = ValueAnimator.ofInt(
                ((Number) (hide ? edgeOffsetPair.getSecond() : edgeOffsetPair.getFirst())).intValue(),
                ((Number) (hide ? edgeOffsetPair.getFirst() : edgeOffsetPair.getSecond())).intValue());
        animator.addUpdateListener(new WindowAnimatorListener(
                edgeOffsetPair, layoutParams, windowManager, view, animator));
        Intrinsics.checkNotNullExpressionValue(animator, "ofInt(start, end).apply \u2026}\n            }\n        }");
        return animator;
    }

    /**
     * Returns the status bar height only when the view's on-screen y equals layoutParams.y;
     * otherwise it returns 0.
     */
    public final int getStatusBarOffset(View view, WindowManager.LayoutParams layoutParams) {
        int offset = 0;
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        if (location[1] == layoutParams.y) {
            Intrinsics.checkNotNullParameter(view, "view");
            Context context = view.getContext().getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context.applicationContext");

            //Returns the height of the status bar
            Intrinsics.checkNotNullParameter(context, "context");
            Resources resources = context.getResources();
            // The platform dimen is looked up by name; a result of 0 means it was not found, and
            // the offset stays 0.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                offset = resources.getDimensionPixelSize(resourceId);
            }

        }

        return offset;
    }
}
