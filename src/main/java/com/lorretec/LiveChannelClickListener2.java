package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

public class LiveChannelClickListener2 implements BaseQuickAdapter.OnItemClickListener {
    public final LivePlayActivity activity;

    public LiveChannelClickListener2(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ViewUtils.checkClick(view);
        activity.selectChannel(position, false);
    }
}
