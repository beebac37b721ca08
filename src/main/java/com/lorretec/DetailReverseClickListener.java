package com.lorretec;

import android.annotation.SuppressLint;
import android.view.View;

import com.github.tvbox.osc.ui.activity.DetailActivity;

import java.util.Collections;

public class DetailReverseClickListener implements View.OnClickListener {
    public final DetailActivity activity;

    public DetailReverseClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onClick(View v) {
        if (activity.vodInfo == null || activity.vodInfo.seriesMap.size() <= 0) return;

        activity.vodInfo.reverseSort = !activity.vodInfo.reverseSort;
        activity.isReverse = !activity.isReverse;
        activity.vodInfo.reverse();
        activity.vodInfo.playIndex = activity.vodInfo.seriesMap.get(activity.vodInfo.playFlag).size() - 1 - activity.vodInfo.playIndex;
        activity.seriesChanged = true;

        if (!ViewUtils.isEmpty(activity.seriesAdapter.data)) {
            int position = activity.seriesAdapter.data.size() - 1 - activity.seriesGridView.getSelectedPosition();
            activity.seriesGridView.setSelection(position);
            Collections.reverse(activity.seriesAdapter.data);
            activity.seriesAdapter.notifyDataSetChanged();
        }
        activity.flagAdapter.notifyDataSetChanged();
    }
}
