package com.lorretec;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.MovieSort;

import java.util.ArrayList;

/**
 * The home screen's sort row: one title per sort; the filter mark starts hidden.
 */
public class SortAdapter extends BaseQuickAdapter<MovieSort.SortData, BaseViewHolder> {
    public SortAdapter() {
        super(R.layout.item_home_sort, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder holder, MovieSort.SortData item) {
        holder.setText(R.id.tvTitle, item.name);
    }
}
