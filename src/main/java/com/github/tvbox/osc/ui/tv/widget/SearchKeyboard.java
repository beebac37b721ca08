/*
 * Provides the on-screen keyboard used by the search screen as a 6-column grid of text keys:
 * remote, delete, then A to Z and 0 to 9. Clicks go to KeyboardItemClickListener and child long
 * clicks to SearchKeyboardBinder, both given this keyboard. The screen stores its handler through
 * setOnKeyFunctionListener.
 */
package com.github.tvbox.osc.ui.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.github.tvbox.keshimax.R;
import com.lorretec.BaseQuickAdapter;
import com.lorretec.BaseViewHolder;
import com.lorretec.KeyboardItemClickListener;
import com.lorretec.SearchKeyboardBinder;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen's on-screen keyboard: a grid of keys. Key 0 is the remote (phone input),
 * key 1 deletes, then A-Z and 0-9; KeyboardItemClickListener handles the clicks.
 */
public class SearchKeyboard extends FrameLayout {
    public OnKeyFunctionListener onKeyFunctionListener;

    public SearchKeyboard(Context context) {
        this(context, null);
    }

    public SearchKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The grid is inflated without being attached and is then added, so it becomes this
        // frame's only child.
        TvRecyclerView gridView = (TvRecyclerView) LayoutInflater.from(context).inflate(R.layout.layout_keyboard, this, false);
        addView(gridView);
        // Key order sets the positions: 0 is remote, 1 is delete, 2 to 27 are A to Z and 28 to 37
        // are 0 to 9. That makes 38 keys, which fill 7 rows of 6 with 2 keys in the last row.
        List<Key> keys = new ArrayList<>();
        keys.add(new Key(context.getString(R.string.search_key_remote)));
        keys.add(new Key(context.getString(R.string.search_key_delete)));
        for (char c = 'A'; c <= 'Z'; c++) {
            keys.add(new Key(String.valueOf(c)));
        }
        for (char c = '0'; c <= '9'; c++) {
            keys.add(new Key(String.valueOf(c)));
        }
        KeyAdapter adapter = new KeyAdapter(keys);
        gridView.setLayoutManager(new V7GridLayoutManager(context, 6));
        gridView.setAdapter(adapter);
        adapter.setOnItemClickListener(new KeyboardItemClickListener(this));
        adapter.setOnItemChildLongClickListener(new SearchKeyboardBinder(this));
    }

    /**
     * The listener is only stored here; the interface declares no methods.
     */
    public void setOnKeyFunctionListener(OnKeyFunctionListener listener) {
        this.onKeyFunctionListener = listener;
    }

    public interface OnKeyFunctionListener {
    }

    public static class Key {
        public String text;

        public Key(String text) {
            this.text = text;
        }
    }

    static class KeyAdapter extends BaseQuickAdapter<Key, BaseViewHolder> {
        KeyAdapter(List<Key> keys) {
            super(R.layout.item_keyboard, keys);
        }

        @Override
        public void convert(BaseViewHolder holder, Key item) {
            // Each key's text is shown in its keyName view.
            holder.setText(R.id.keyName, item.text);
        }
    }
}
