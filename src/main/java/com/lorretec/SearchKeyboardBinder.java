package com.lorretec;

import com.github.tvbox.osc.ui.tv.widget.SearchKeyboard;

public class SearchKeyboardBinder implements BaseQuickAdapter.OnItemChildLongClickListener {

    /**
     * The constructor keeps no state and does not store the keyboard.
     */
    public SearchKeyboardBinder(SearchKeyboard searchKeyboard) {
    }
}
