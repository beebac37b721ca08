package com.lzf.easyfloat.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for EasyFloat's float-window root (com.lzf.easyfloat, not served by a registry): a
 * FrameLayout that shows every touch on its way down to the children to {@code touchListener}
 * (for dragging the window), without taking it from them.
 */
public class ParentFrameLayout extends FrameLayout {
    public OnTouchListener touchListener;

    public ParentFrameLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(this, event);
        }
        super.dispatchTouchEvent(event);
        return true;
    }
}
