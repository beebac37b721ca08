package com.lorretec;

import android.view.View;

/**
 * A long click on a registered child view of a row, handed to the adapter's child long-click
 * listener.
 */
public class ItemLongClickListener implements View.OnLongClickListener {
    public final BaseViewHolder holder;

    public ItemLongClickListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        BaseQuickAdapter adapter = holder.adapter;
        BaseQuickAdapter.OnItemChildLongClickListener listener = adapter.onItemChildLongClickListener;
        return listener != null && listener.onItemChildLongClick(adapter, v, BaseViewHolder.getSafePosition(holder));
    }
}
