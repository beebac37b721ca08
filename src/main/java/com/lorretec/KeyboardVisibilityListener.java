/*
 * Detects the soft keyboard on each global layout pass and reports changes to a callback. It
 * compares the window's visible frame with a content area that is measured only once. That area
 * comes from the content view's ancestor just below the root view, whose size stays the same
 * whether the keyboard is open or not. The gap between the visible frame's bottom and that area's
 * bottom is treated as the keyboard.
 */
package com.lorretec;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import com.github.tvbox.osc.base.App;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View rootView;
    public final KeyboardCallback listener;

    public Rect visibleFrame;
    public Rect keyboardRect;
    public Rect contentRect;

    public boolean keyboardVisible;
    public int lastVisibleHeight;

    public KeyboardVisibilityListener(View view, KeyboardCallback keyboardCallback) {
        this.rootView = view;
        this.listener = keyboardCallback;
        visibleFrame  = new Rect();
        keyboardRect = new Rect();
        contentRect  = new Rect();
    }

    @Override
    public void onGlobalLayout () {
        View decorView = rootView.findViewById(android.R.id.content);
        if (decorView == null) return;

        // An empty rect means the area has not been measured yet, so it is measured again on later
        // passes until it has a size.
        if (contentRect.isEmpty()) {
            //得到键盘本身的高度就需要知道弹出键盘后和键盘隐藏后的两种情况的距底部的距离差
            //得到开启键盘后的空间
            ViewParent parent = decorView.getParent();
            //回溯到rootView子view 获取视图大小，在键盘隐藏和键盘开启时，高度不会变化
            while (parent.getParent() != rootView && parent.getParent() instanceof View) {
                parent = parent.getParent();
            }
            contentRect.set(((View) parent).getLeft(), ((View) parent).getTop(), ((View) parent).getRight(), ((View) parent).getBottom());
        }

        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        keyboardRect.set(visibleFrame.left, visibleFrame.bottom, visibleFrame.right, contentRect.bottom);
        boolean shouldVisible = false;
        // The gap counts as a keyboard only if it is taller than a quarter of the content height.
        // For example, content 1080 tall needs a gap of more than 270, and the input method must
        // also be active.
        if (keyboardRect.height() > (contentRect.height() >> 2)) {
            // 区域够大时再确认输入法是否处于激活状态
            boolean active;
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) App.instance.getSystemService("input_method");
                if (inputMethodManager != null) {
                    active = inputMethodManager.isActive();
                } else {
                    active = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                active = false;
            }
            if (active) {
                shouldVisible = true;
            }
        }
        // A change in height alone also fires the callback, so a keyboard that changes size is
        // reported.
        if (shouldVisible != keyboardVisible || keyboardRect.height() != lastVisibleHeight) {
            keyboardVisible = shouldVisible;
            lastVisibleHeight = keyboardRect.height();
            listener.onFocusChanged(keyboardRect, shouldVisible);
        }
    }

}
