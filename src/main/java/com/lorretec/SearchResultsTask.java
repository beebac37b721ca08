/*
 * Runnable that, when run, passes a captured results list to SearchActivity.onSearchResults
 * together with the activity held by the owner callback.
 */
package com.lorretec;

import com.github.tvbox.osc.ui.activity.SearchActivity;

import java.util.ArrayList;

public final class SearchResultsTask implements Runnable {
    public final SearchSuggestCallback2 owner;
    public final ArrayList   results;

    @Override
    public final void run() {
        SearchActivity.onSearchResults(
                owner.activity,     results);
    }

    public SearchResultsTask(SearchSuggestCallback2 owner, ArrayList results) {
        this.owner         = owner;
        this.results       = results;
    }
}
