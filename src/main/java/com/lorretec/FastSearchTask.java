/*
 * Runnable that runs one search for a fixed keyword through the activity's search view model.
 */
package com.lorretec;

import com.github.tvbox.osc.ui.activity.FastSearchActivity;

/**
 * 快速搜索任务
 */
public class FastSearchTask implements Runnable {
    public final FastSearchActivity activity;
    public final String keyword;

    /**
     * 构造快速搜索任务
     * @param activity 快速搜索活动实例
     * @param keyword 搜索关键词
     */
    public FastSearchTask(FastSearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    /**
     * 执行搜索任务
     */
    @Override
    public void run() {
        // 调用快速搜索方法
        try {
            // searchTag is read when run executes, not at construction. An Exception from the
            // search is dropped here, so it never reaches the thread or handler running this task.
            activity.searchViewModel.search(keyword, activity.searchTag);
        } catch (Exception ex) {
            // 忽略异常
        }
    }
}
