/*
 * Child long-click listener for the search keyboard that does nothing and returns false, leaving
 * every long press unconsumed.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.tv.widget.SearchKeyboard;

public class SearchKeyboardBinder implements BaseQuickAdapter.OnItemChildLongClickListener {

    public SearchKeyboardBinder(SearchKeyboard searchKeyboard) {
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }
}
