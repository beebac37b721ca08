/*
 * Drives the live player's date list through the activity's shared DateAdapter. Focus changes
 * repaint the old and new focused rows, and each selection or click restarts the activity's
 * 5-second hide timer. A click also marks the row as selected and loads that date's data through
 * the activity.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class LivePlayItemListener implements TvRecyclerView.OnItemListener {
    public final LivePlayActivity activity;

    public LivePlayItemListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPreSelected(TvRecyclerView parent, View child, int position) {
        DateAdapter dateAdapter = activity.dateAdapter;
        int lastIndex = dateAdapter.focusedIndex;
        // Pre-selection sets focus to -1, so only the previously focused row gets repainted.
        dateAdapter.focusedIndex = -1;
        if (lastIndex != -1) {
            dateAdapter.notifyItemChanged(lastIndex);
        }
        if (dateAdapter.focusedIndex != -1) {
            dateAdapter.notifyItemChanged(dateAdapter.focusedIndex);
        }
    }

    @Override
    public void onItemSelected(TvRecyclerView parent, View view, int i) {
        activity.handler.removeCallbacks(activity.hideRunnable);
        // Removing before posting keeps a single pending hide, pushed to 5000 ms after the latest
        // interaction.
        activity.handler.postDelayed(activity.hideRunnable, 5000);

        DateAdapter dateAdapter = activity.dateAdapter;
        int lastIndex = dateAdapter.focusedIndex;
        dateAdapter.focusedIndex = i;
        // Both the old and new rows are refreshed, so moving from 2 to 5 notifies 2 and then 5. A
        // value of -1 means no row had focus.
        if (lastIndex != -1) {
            dateAdapter.notifyItemChanged(lastIndex);
        }
        if (dateAdapter.focusedIndex != -1) {
            dateAdapter.notifyItemChanged(dateAdapter.focusedIndex);
        }
    }

    @Override
    public void onItemClick(TvRecyclerView parent, View view, int i) {
        activity.handler.removeCallbacks(activity.hideRunnable);
        activity.handler.postDelayed(activity.hideRunnable, 5000);

        activity.dateAdapter.setSelectedPosition(i);
        activity.loadDate(activity.dateAdapter.data.get(i).getDateParamVal());
    }
}
