/*
 * Handles a tap on a child view of the date list in LivePlayActivity by restarting the hide timer
 * and loading the chosen date.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

public class LivePlayItemClickListener3 implements BaseQuickAdapter.OnItemChildClickListener {
    public final LivePlayActivity activity;

    public LivePlayItemClickListener3(LivePlayActivity livePlayActivity) {
        this.activity = livePlayActivity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ViewUtils.checkClick(view);
        LivePlayActivity livePlayActivity = this.activity;
        // Removing the pending hideRunnable before reposting restarts the 5000 ms countdown
        // instead of queuing a second one.
        livePlayActivity.handler.removeCallbacks(livePlayActivity.hideRunnable);
        livePlayActivity.handler.postDelayed(livePlayActivity.hideRunnable, 5000);
        livePlayActivity.dateAdapter.setSelectedPosition(position);
        // The tapped row is marked selected first, then its date parameter is passed to
        // selectDate.
        livePlayActivity.selectDate(livePlayActivity.dateAdapter.data.get(position).getDateParamVal());
    }
}
