/*
 * Opens the detail page for a tapped fast-search result. Before it leaves, it stops the running
 * search: it shuts the executor down, keeps the tasks that never started, and cancels pending
 * calls.
 */
package com.lorretec;

import android.os.Bundle;
import android.view.View;

import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.ui.activity.DetailActivity;
import com.github.tvbox.osc.ui.activity.FastSearchActivity;

import java.util.List;

public class FastSearchResultClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FastSearchActivity activity;

    public FastSearchResultClickListener(FastSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ViewUtils.checkClick(view);

        Movie.Video video = this.activity.searchAdapter.data.get(position);
        // A null item at the tapped position does nothing.
        if (video != null) {
            try {
                FastSearchActivity fastSearchActivity = this.activity;
                // Clearing the executor afterwards means a later tap skips the shutdown.
                if (fastSearchActivity.searchExecutor != null) {
                    List<Runnable> tasks = fastSearchActivity.searchExecutor.shutdownNow();
                    fastSearchActivity.pendingTasks = tasks;
                    fastSearchActivity.searchExecutor = null;
                    AsyncCallSupport.getInstance().cancelAll();
                }
            }
            catch (Throwable th) {
                // Errors while stopping the search are only printed, so the page still opens.
                th.printStackTrace();
            }

            Bundle bundle = new Bundle();
            // DetailActivity receives the video id and its source key.
            bundle.putString("id", video.id);
            bundle.putString("sourceKey", video.sourceKey);
            ViewUtils.beforeStart(DetailActivity.class);
            this.activity.jumpTo(DetailActivity.class, bundle);
        }
    }
}
