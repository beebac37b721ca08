package com.lorretec;

import android.view.MotionEvent;

/**
 * Single-method callback for touch input, usable as a lambda.
 */
public interface TouchListener {
    /**
     * 触摸坐标
     * @param event 事件
     */
    void onTouch(MotionEvent event);
}
