package com.lorretec;

import com.github.tvbox.keshimax.R;

import java.util.ArrayList;

/**
 * A row of search words (split title words or suggestions).
 */
public class WordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public WordAdapter() {
        super(R.layout.item_search_word, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tvSearchWord, item);
    }
}
