/*
 * Keeps a floating window anchored as its content resizes. Each global layout pass compares the
 * parent layout's measured size with the size last stored on the FloatManager. It then shifts the
 * window params so that the edge or centre picked by the layout-changed gravity stays put. Finally
 * it records the new size and applies the params through the WindowManager.
 */
package com.lorretec;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.lzf.easyfloat.widget.ParentFrameLayout;

public final class FloatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final FloatManager floatView;
    public final ParentFrameLayout parentLayout;

    public FloatLayoutListener(FloatManager floatView, ParentFrameLayout parentLayout)
    {
        this.floatView = floatView;
        this.parentLayout = parentLayout;
    }

    @Override
    public final void onGlobalLayout()
    {
        FloatManager floatView = this.floatView;
        FrameLayout parentLayout = this.parentLayout;
        int lastWidth = floatView.lastWidth;
        // A -1 in either stored dimension means there is no earlier size, so nothing is moved.
        boolean firstLayout = lastWidth == -1 || floatView.lastHeight == -1;
        boolean sizeUnchanged = lastWidth == parentLayout.getMeasuredWidth() && floatView.lastHeight == parentLayout.getMeasuredHeight();

        // Shift the window so that the edge or centre given by the layout-changed gravity stays in place
        if (!firstLayout && !sizeUnchanged)
        {
            // Start gravity needs no change to x; only the end and centre cases move the window
            // horizontally.
            if ((floatView.config.getLayoutChangedGravity() & 0x800003) != 8388611)
            {
                if ((floatView.config.getLayoutChangedGravity() & 0x800005) == 8388613)
                {
                    // Example: width 200 to 260 gives a delta of 60, so x drops by 60 and the far
                    // edge stays fixed.
                    int widthDelta = parentLayout.getMeasuredWidth() - floatView.lastWidth;
                    floatView.getLayoutParams().x = floatView.getLayoutParams().x - widthDelta;
                }
                else if ((floatView.config.getLayoutChangedGravity() & 1) == 1
                        || (floatView.config.getLayoutChangedGravity() & 0x11) == 17)
                {
                    // Example: 200 to 260 gives 100 - 130 = -30, which moves x by half the growth
                    // and keeps the centre in place.
                    int widthDelta = floatView.lastWidth / 2 - parentLayout.getMeasuredWidth() / 2;
                    floatView.getLayoutParams().x += widthDelta;
                }
            }

            if ((floatView.config.getLayoutChangedGravity() & 0x30) != 48)
            {
                if ((floatView.config.getLayoutChangedGravity() & 0x50) == 80)
                {
                    // Vertical twin of the end case: bottom gravity lowers y by the height growth
                    // so the bottom edge stays where it was.
                    int heightDelta = parentLayout.getMeasuredHeight() - floatView.lastHeight;
                    floatView.getLayoutParams().y = floatView.getLayoutParams().y - heightDelta;
                }
                else if ((floatView.config.getLayoutChangedGravity() & 0x10) == 16
                        || (floatView.config.getLayoutChangedGravity() & 0x11) == 17)
                {
                    int heightDelta = floatView.lastHeight / 2 - parentLayout.getMeasuredHeight() / 2;
                    floatView.getLayoutParams().y += heightDelta;
                }
            }

            // The new size is stored first so that the next pass measures change from this layout.
            floatView.lastWidth = parentLayout.getMeasuredWidth();
            floatView.lastHeight = parentLayout.getMeasuredHeight();
            floatView.getWindowManager().updateViewLayout(parentLayout, floatView.getLayoutParams());
        }
    }
}
