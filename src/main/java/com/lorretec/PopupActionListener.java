/*
 * Callback contract a popup uses to report click, focus and touch events on its views, and to
 * request dismissal.
 */
package com.lorretec;

import android.view.MotionEvent;
import android.view.View;

public interface PopupActionListener {
    void onViewClick(View view);
    void onViewLongClick(View view);
    void onViewFocus(View view);
    void onViewState(boolean hasFocus, String from, View view);
    void onTouchDown(View view, MotionEvent event);
    void onTouchUp(View view, MotionEvent event);
    void dismiss();
}
