/*
 * Runs a new search with the keyword at the tapped position of the activity's keyword list.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.activity.SearchActivity;

public final class SearchResultClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final SearchActivity activity;

    public SearchResultClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchActivity activity = this.activity;
        // The cast expects the keyword adapter's items to be strings.
        activity.search((String) activity.keywordAdapter.getItem(position));
    }
}
