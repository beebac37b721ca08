/*
 * List adapter for search history that binds each item, cast to String, into the tvSeries text
 * view.
 */
package com.lorretec;

import com.github.tvbox.keshimax.R;

import java.util.ArrayList;

public class SearchHistoryAdapter extends BaseQuickAdapter {

    public SearchHistoryAdapter() {
        super(R.layout.item_search_history, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        helper.setText(R.id.tvSeries, (String) item);
    }
}
