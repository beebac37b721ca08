/*
 * Item listener whose click callback does nothing, for lists where taps need no action.
 */
package com.lorretec;

import android.view.View;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class EmptyItemClickListener implements TvRecyclerView.OnItemListener {

    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
    }
}
