/*
 * Adapter for a video's series flags: each row shows the flag name, with a selection marker shown
 * only for the selected flag.
 */
package com.lorretec;

import android.view.View;
import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.VodInfo;

import java.util.ArrayList;

public class SeriesFlagAdapter extends BaseQuickAdapter {
    public SeriesFlagAdapter() {
        super(R.layout.item_series_flag, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, Object obj) {
        // 线路适配器
        VodInfo.VodSeriesFlag flag = (VodInfo.VodSeriesFlag) obj;
        TextView filterTextView= (TextView) helper.getView(R.id.tvSeriesFlag);
        View viewSelect = helper.getView(R.id.tvSeriesFlagSelect);

        // GONE rather than INVISIBLE, so an unselected row leaves no space for the marker.
        if (flag.selected) {
            viewSelect.setVisibility(View.VISIBLE);
        } else {
            viewSelect.setVisibility(View.GONE);
        }




        helper.setText(R.id.tvSeriesFlag, flag.name);
    }
}
