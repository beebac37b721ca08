package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

/**
 * Selects a channel when an item gets this callback; the other two callbacks are empty.
 */
public class LiveChannelClickListener implements TvRecyclerView.OooO {
    public final LivePlayActivity activity;

    public LiveChannelClickListener(final LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OooO0O0(final TvRecyclerView tvRecyclerView, final View view, final int n) {
        final LivePlayActivity activity = this.activity;
        final int index = LivePlayActivity.channelGroupIndex;
        // n is the item's position in the list.
        activity.selectChannel(n, true);
    }

    @Override
    public void OooO00o(final TvRecyclerView tvRecyclerView, final View view, final int n) {
    }

    @Override
    public void OooO0OO(final TvRecyclerView tvRecyclerView, final View view, final int n) {
    }
}
