package com.lorretec;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

/**
 * 列表滚动任务
 * 将RecyclerView滚动到指定位置
 */
public class ScrollToPositionTask implements Runnable {
    /**
     * Position is fixed when the task is built, so a later run scrolls to that value even if the
     * list changed meanwhile.
     */
    public final TvRecyclerView recyclerView;
    public final int position;

    /**
     * 构造列表滚动任务
     * @param fragment 所属实例（未使用）
     * @param recyclerView 电视RecyclerView实例
     * @param position 目标位置
     */
    public ScrollToPositionTask(RecyclerFragment fragment, TvRecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    /**
     * 执行滚动任务
     */
    @Override
    public void run() {
        // 滚动到目标位置
        recyclerView.scrollToPosition(position);
    }
}
