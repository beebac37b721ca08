package com.lorretec;

import android.view.View;

/**
 * A click on a drive row goes to the adapter's item click listener, with the row's position.
 */
public class DriveItemClickListener implements View.OnClickListener {
    public final DriveFileAdapter adapter;
    public final BaseViewHolder helper;

    public DriveItemClickListener(DriveFileAdapter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(adapter, v, BaseViewHolder.getSafePosition(helper));
        }
    }
}
