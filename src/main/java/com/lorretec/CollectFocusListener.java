/*
 * Handles key events reaching the border of CollectActivity's TvRecyclerView. On an upward move it
 * makes the activity's gridView focusable and requests focus for it. Other directions change
 * nothing, and every call returns false.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.activity.CollectActivity;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class CollectFocusListener implements TvRecyclerView.OnInBorderKeyEventListener {
    public CollectFocusListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInBorderKeyEvent(int direction, View currentFocus) {
        if (direction == View.FOCUS_UP) {
            activity.gridView.setFocusable(true);
            activity.gridView.requestFocus();
        }
        return false;
    }

    public final CollectActivity activity;
}
