/*
 * Runnable that passes a stored result list to SearchActivity.onSearchResults for the activity
 * held by the callback.
 */
package com.lorretec;

import com.github.tvbox.osc.ui.activity.SearchActivity;

import java.util.ArrayList;

public final class SearchResultsRunnable implements Runnable {
    public final SearchSuggestCallback2 holder;
    public final ArrayList results;

    public SearchResultsRunnable(SearchSuggestCallback2 callback2, ArrayList arrayList) {
        this.holder = callback2;
        this.results = arrayList;
    }

    @Override
    public final void run() {
        SearchActivity.onSearchResults(this.holder.activity, this.results);
    }
}
