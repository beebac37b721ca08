/*
 * Item click listener for a live-play list. Each click first passes the view to
 * ViewUtils.checkClick, then selects the clicked adapter position in the activity through
 * selectItem with false as its second argument.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

/**
 * 直播页面列表项点击监听器
 */
public class LivePlayItemClickListener2 implements BaseQuickAdapter.OnItemClickListener {
    public final LivePlayActivity activity;

    /**
     * 构造直播页面列表项点击监听器
     * @param activity 直播播放活动实例
     */
    public LivePlayItemClickListener2(LivePlayActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理列表项点击事件，选中点击的位置
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ViewUtils.checkClick(view);
        activity.selectItem(position, false);
    }
}
