/*
 * Hands a tapped row in the live-play list to the activity. After ViewUtils.checkClick, it selects
 * the item at that position, passing false.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

public class LivePlayItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final LivePlayActivity activity;

    public LivePlayItemClickListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ViewUtils.checkClick(view);
        this.activity.selectItem(position, false);
    }
}
