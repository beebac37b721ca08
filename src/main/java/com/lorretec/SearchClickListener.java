package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.activity.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {
    public static final SearchClickListener INSTANCE;
    
    @Override
    public final void onClick(final View view) {
        // Only reads the flag; the value is not used.
        Boolean value = SearchActivity.searchFlag;
    }
    
    static {
        INSTANCE = new SearchClickListener();
    }
}
