/*
 * Scroll listener for a list on the live play screen that keeps the activity's hideRunnable from
 * firing until five seconds after the latest scroll state change.
 */
package com.lorretec;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

public class LivePlayScrollListener extends RecyclerView.OnScrollListener {
    public final LivePlayActivity activity;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Restart the 5 second auto-hide timer on every scroll state change
        this.activity.handler.removeCallbacks(this.activity.hideRunnable);
        this.activity.handler.postDelayed(this.activity.hideRunnable, 5000L);
    }

    public LivePlayScrollListener(LivePlayActivity activity) {
        this.activity = activity;
    }
}
