/*
 * Focus animation for TV list items: a newly selected item grows to 1.07 times its size and the
 * item losing selection returns to normal size, both over 300 ms with a bounce. Clicks do nothing.
 */
package com.lorretec;

import android.view.View;
import android.view.animation.BounceInterpolator;

import com.github.tvbox.osc.ui.activity.CollectActivity;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class FocusScaleListener implements TvRecyclerView.OnItemListener {
    /**
     * The activity argument is ignored and no state is kept.
     */
    public FocusScaleListener(CollectActivity collectActivity) {
    }

    @Override
    public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
        itemView.animate().scaleX((float) 1).scaleY((float) 1).setDuration(300).setInterpolator(new BounceInterpolator()).start();
    }

    @Override
    public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
        itemView.animate().scaleX((float) 1.07).scaleY((float) 1.07).setDuration(300).setInterpolator(new BounceInterpolator()).start();
    }

    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
    }
}
