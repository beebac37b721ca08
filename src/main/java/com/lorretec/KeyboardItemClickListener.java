/*
 * Click handler for the search keyboard's grid. It edits the search box of the handler's activity
 * and starts a search on the result.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.activity.SearchActivity;
import com.github.tvbox.osc.ui.tv.widget.SearchKeyboard;

public class KeyboardItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final SearchKeyboard keyboard;

    public KeyboardItemClickListener(SearchKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchKeyboard.Key key = (SearchKeyboard.Key) adapter.getItem(position);
        SearchKeyboard.OnKeyFunctionListener onKeyFunctionListener = keyboard.onKeyFunctionListener;
        if (onKeyFunctionListener != null) {
            String str = key.text;
            // This cast assumes the keyboard's listener is a SearchKeyHandler.
            SearchKeyHandler handler = (SearchKeyHandler) onKeyFunctionListener;
            // Any key past the first two appends its text to the trimmed query, and the search
            // then runs.
            if (position > 1) {
                String trim = handler.activity.searchEdit.getText().toString().trim();
                String str2 = TextBuilder.concat(trim, str);
                handler.activity.searchEdit.setText(str2);
                if (str2.length() > 0) {
                    SearchActivity.startSearch(handler.activity, str2);
                }
            } else if (position == 1) {
                // backspace key
                String trim2 = handler.activity.searchEdit.getText().toString().trim();
                if (trim2.length() > 0) {
                    trim2 = trim2.substring(0, trim2.length() - 1);
                    handler.activity.searchEdit.setText(trim2);
                }
                // After a backspace, the search runs only while text remains. Removing the last
                // character leaves the box empty and starts no search.
                if (trim2.length() > 0) {
                    SearchActivity.startSearch(handler.activity, trim2);
                }
            } else if (position == 0) {
                // The first key opens a RemoteDialog instead of editing text.
                new RemoteDialog(handler.activity.mContext).show();
            }
        }
    }
}
