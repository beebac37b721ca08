package com.lorretec;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

public class LivePlayScrollListener2 extends RecyclerView.OnScrollListener {
    public final LivePlayActivity activity;

    public LivePlayScrollListener2(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LivePlayActivity activity = LivePlayScrollListener2.this.activity;
        activity.handler.removeCallbacks(activity.hideRunnable);
        activity.handler.postDelayed(activity.hideRunnable, 5000L);
    }
}
