/*
 * Keeps the home screen's category tab strip in step with the paged content. When a page is
 * selected, the tab at the same position in the activity's sort list gets focus, and the
 * previously selected tab is restyled back to its plain look. The new tab is then recorded in the
 * activity's shared selectedSortView field. Scroll callbacks do nothing.
 */
package com.lorretec;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.ui.activity.HomeActivity;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeActivity activity;

    public HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // If the tab for this position is not currently laid out, for example because it is
        // scrolled out of the list, nothing changes and selectedSortView keeps pointing at the old
        // tab.
        if (activity.sortListView.getLayoutManager() == null || activity.sortListView.getLayoutManager().findViewByPosition(position) == null)
            return;

        View currentView = activity.sortListView.getLayoutManager().findViewByPosition(position);
        currentView.requestFocus();

        // Reset the previously selected tab before remembering the new one
        if (activity.selectedSortView != null) {
            activity.selectedSortView.clearFocus();
            activity.selectedSortView.setSelected(false);
            // The old tab shrinks back to normal size over 300 ms, loses its bold title and bright
            // colour, and hides its filter marker.
            activity.selectedSortView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();

            TextView title = ((TextView) activity.selectedSortView.findViewById(R.id.tvTitle));
            title.getPaint().setFakeBoldText(false);
            title.setTextColor(activity.getResources().getColor(R.color.color_BBFFFFFF));
            activity.selectedSortView.findViewById(R.id.tvFilter).setVisibility(View.GONE);
        }

        activity.selectedSortView = currentView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


}
