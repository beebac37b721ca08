/*
 * List adapter for filter values: it starts with an empty list and binds each item, cast to
 * String, into the grid cell's text view.
 */
package com.lorretec;

import com.github.tvbox.keshimax.R;

import java.util.ArrayList;

/**
 * @Description 过滤适配器
 */
public class FilterValueAdapter extends BaseQuickAdapter {
    public FilterValueAdapter() {
        super(R.layout.item_grid_filter_value, new ArrayList<>());
    }
    @Override
    public void convert(BaseViewHolder holder, Object item) {
        holder.setText(R.id.filterValue, (String) item);
    }
}
