package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.activity.SearchActivity;

public class ClearSearchClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public ClearSearchClickListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Runs the shared click handling before the search box is emptied.
        ViewClickHelper.onClick(view);
        this.activity.searchInput.setText("");
    }
}
