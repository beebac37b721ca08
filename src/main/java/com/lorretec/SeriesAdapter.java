/*
 * Binds each episode's name and selected flag to one reused row view.
 */
package com.lorretec;

import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.VodInfo;

import java.util.ArrayList;

/**
 * The detail screen's episodes of the chosen flag; the playing one is marked.
 */
public class SeriesAdapter extends BaseQuickAdapter<VodInfo.VodSeries, BaseViewHolder> {
    public SeriesAdapter() {
        super(R.layout.item_series, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder holder, VodInfo.VodSeries item) {
        holder.setText(R.id.tvSeries, item.name);
        TextView tvSeries = (TextView) holder.getView(R.id.tvSeries);
        // Setting both the selected state and the colour on every bind keeps reused rows from
        // showing a stale mark; selected rows use opaque 02F8E1, the others opaque white.
        tvSeries.setSelected(item.selected);
        tvSeries.setTextColor(item.selected ? 0xFF02F8E1 : 0xFFFFFFFF);
    }
}
