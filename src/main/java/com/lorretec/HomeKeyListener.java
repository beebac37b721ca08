/*
 * Handles key presses at the edge of a TvRecyclerView on the home screen. It returns true only for
 * a down press while the selected tab holds a GridFragment that is not loaded and whose history is
 * empty.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.activity.HomeActivity;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class HomeKeyListener implements TvRecyclerView.OnInBorderKeyEventListener
{
    public final HomeActivity activity;

    public HomeKeyListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onInBorderKeyEvent(int direction, View view)
    {
        // 130 is View.FOCUS_DOWN
        if (direction != 130)
        {
            return false;
        }

        // Set on every down press, before the checks below, even when false is returned.
        activity.suppressPreSelect = true;

        BaseLazyFragment fragment = activity.fragments.get(activity.currentSelected);
        if (!(fragment instanceof GridFragment))
        {
            return false;
        }

        GridFragment grid = (GridFragment) fragment;
        if (grid.loaded)
        {
            return false;
        }

        return grid.history.empty();
    }
}
