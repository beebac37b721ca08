package com.lorretec;

import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.VodInfo;

import java.util.ArrayList;

/**
 * The episodes of one play flag in a grid; the selected one shows in the accent colour.
 */
public class SeriesGridAdapter extends BaseQuickAdapter<VodInfo.VodSeries, BaseViewHolder> {
    public SeriesGridAdapter() {
        super(R.layout.item_play_series, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder holder, VodInfo.VodSeries item) {
        TextView name = holder.getView(R.id.tvSeries);
        if (item.selected) {
            TextBuilder.setTextColorRes(mContext, R.color.color_02F8E1, name);
        } else {
            name.setTextColor(-1);
        }
        name.setText(item.name);
    }
}
