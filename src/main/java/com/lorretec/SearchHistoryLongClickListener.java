package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.activity.SearchActivity;
import com.orhanobut.hawk.Hawk;

public class SearchHistoryLongClickListener implements View.OnLongClickListener {

    public final SearchActivity activity;

    public SearchHistoryLongClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        Hawk.delete("SEARCH_HISTORY");
        activity.adapter.data.clear();
        activity.adapter.notifyDataSetChanged();
        return true;
    }
}
