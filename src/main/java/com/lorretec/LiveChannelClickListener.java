/*
 * List listener for a live playback screen that reacts only to selection: moving focus to a row
 * selects the channel at that position, while pre-selection and clicks are ignored.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class LiveChannelClickListener implements TvRecyclerView.OnItemListener {
    public final LivePlayActivity activity;

    public LiveChannelClickListener(final LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final TvRecyclerView tvRecyclerView, final View view, final int n) {
        final LivePlayActivity activity = this.activity;
        final int index = LivePlayActivity.channelGroupIndex;
        // The list position is used directly as the channel index.
        activity.selectChannel(n, true);
    }

    @Override
    public void onItemPreSelected(final TvRecyclerView tvRecyclerView, final View view, final int n) {
    }

    @Override
    public void onItemClick(final TvRecyclerView tvRecyclerView, final View view, final int n) {
    }
}
