/*
 * On click, hides the soft keyboard, empties the owner's item list and tells its adapter to redraw
 * the now empty list.
 */
package com.lorretec;

import android.view.View;

/**
 * 清空列表
 */
public class ClearListClickListener implements View.OnClickListener {

    public final DiffHost owner;

    public ClearListClickListener(DiffHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.hideKeyboard(v);
        owner.items.clear();
        owner.adapter.notifyDataSetChanged();
    }
}
