/*
 * Binds each hot-search word into the tvSearchWord text of a hot_search_bangdan row.
 */
package com.lorretec;

import android.view.Gravity;

import com.github.tvbox.keshimax.R;

public class HotSearchAdapter extends BaseQuickAdapter2 {
    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        // Items must be Strings; any other type throws ClassCastException here.
        holder.setText(R.id.tvSearchWord, (String) item);
    }

    @Override
    public int getItemLayoutId() {

        return R.layout.hot_search_bangdan;
    }

    @Override
    public int getEmptyLayoutId() {
        return Gravity.CENTER;
    }
}
