/*
 * Handles focus and clicks on the home screen's category row, sharing state with HomeActivity
 * through its public fields. Selecting a tab enlarges it, turns its title white, records it as
 * focused and schedules the activity's dataRunnable. Leaving a tab shrinks and dims it shortly
 * afterward, unless focus has come back to it. Clicking the tab that is already current opens the
 * grid's filter dialog or runs the home tab action.
 */
package com.lorretec;

import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.MovieSort;
import com.github.tvbox.osc.ui.activity.HomeActivity;
import com.github.tvbox.osc.ui.dialog.GridFilterDialog;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class HomeSortItemListener implements TvRecyclerView.OnItemListener {
    public final HomeActivity activity;

    public HomeSortItemListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(TvRecyclerView parent, View itemView, final int position) {
        if (itemView == null) return;
        activity.currentView = itemView;
        // Clearing this lets onItemPreSelected style tabs again; it returns early while the flag
        // is set.
        activity.suppressPreSelect = false;
        activity.sortChanged = true;
        itemView.animate().scaleX(1.1f).scaleY(1.1f).setInterpolator(new BounceInterpolator()).setDuration(300).start();
        TextView tvName = itemView.findViewById(R.id.tvTitle);
        tvName.getPaint().setFakeBoldText(true);
        tvName.setTextColor(activity.getResources().getColor(R.color.color_FFFFFF));
        tvName.invalidate();
        MovieSort.SortData sortData = activity.sortAdapter.getItem(position);
        // Only categories with at least one filter get the filter indicator.
        if (sortData != null && !sortData.filters.isEmpty()) {
            sortData.showHasFilters();
            activity.showFilterIcon(true);
        }
        activity.sortFocusView = itemView;
        activity.sortFocused = position;
        // Removing before posting debounces loading. Moving quickly across tabs cancels the
        // pending run, so dataRunnable runs once, 200 ms after focus stops moving.
        activity.handler.removeCallbacks(activity.dataRunnable);
        activity.handler.postDelayed(activity.dataRunnable, 200);
    }

    @Override
    public void onItemPreSelected(TvRecyclerView parent, View itemView, final int position) {
        if (itemView == null) return;
        if (activity.suppressPreSelect) return;
        // Deferred by 10 ms so the check below reads sortFocused after any selection that arrives
        // in the meantime.
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TextView tvName = (TextView) itemView.findViewById(R.id.tvTitle);
                tvName.getPaint().setFakeBoldText(false);
                // This is still the focused tab, so it stays enlarged and white instead of
                // reverting.
                if (activity.sortFocused == position) {
                    itemView.animate().scaleX(1.1f).scaleY(1.1f).setInterpolator(new BounceInterpolator()).setDuration(300).start();
                    tvName.setTextColor(activity.getResources().getColor(R.color.color_FFFFFF));
                } else {
                    itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
                    tvName.setTextColor(activity.getResources().getColor(R.color.color_BBFFFFFF));
                    itemView.findViewById(R.id.tvFilter).setVisibility(View.GONE);
                }
                tvName.invalidate();
            }
        }, 10);
    }

    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, final int position) {
        if (itemView == null) return;
        // Only a click on the tab already shown has an effect; clicks on other tabs do nothing
        // here.
        if (activity.currentSelected == position) {
            BaseLazyFragment baseLazyFragment = activity.fragments.get(activity.currentSelected);
            if (baseLazyFragment instanceof GridFragment && !activity.sortAdapter.getItem(position).filters.isEmpty()) {
                GridFragment gridFragment = (GridFragment) baseLazyFragment;
                // The dialog is built once per fragment and reused on later clicks.
                if (!gridFragment.sortData.filters.isEmpty() && gridFragment.filterDialog == null) {
                    gridFragment.filterDialog = new GridFilterDialog(gridFragment.context);
                    gridFragment.filterDialog.setData(gridFragment.sortData);
                    gridFragment.filterDialog.callback = new GridFilterCallback(gridFragment);
                }
                if (gridFragment.filterDialog != null) {
                    // Reset on every showing, including when an existing dialog is reused.
                    gridFragment.filterDialog.filterChanged = false;
                    gridFragment.filterDialog.showDialog();
                }
            } else if (baseLazyFragment instanceof HomeFragment) {
                activity.onHomeTabClick();
            }
        }
    }
}
