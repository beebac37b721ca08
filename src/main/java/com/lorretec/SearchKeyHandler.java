package com.lorretec;

import com.github.tvbox.osc.ui.activity.SearchActivity;
import com.github.tvbox.osc.ui.tv.widget.SearchKeyboard;

/**
 * The search keyboard's listener: it only carries the search screen the keys type into.
 */
public class SearchKeyHandler implements SearchKeyboard.OnKeyFunctionListener {
    public final SearchActivity activity;

    public SearchKeyHandler(SearchActivity activity) {
        this.activity = activity;
    }
}
