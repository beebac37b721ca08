/*
 * Handles a tap on a suggested word in the fast search list by passing that word to the activity's
 * static word handler.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.activity.FastSearchActivity;

public class FastSearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FastSearchActivity activity;

    public FastSearchItemClickListener(FastSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(final BaseQuickAdapter baseQuickAdapter, final View view, final int n) {
        FastSearchActivity fastSearchActivity;
        fastSearchActivity = activity;
        // The position n indexes wordAdapter, whose items are cast to String, so a non-string item
        // throws ClassCastException.
        FastSearchActivity.onWordSelected(fastSearchActivity, (String) fastSearchActivity.wordAdapter.getItem(n));
    }
}
