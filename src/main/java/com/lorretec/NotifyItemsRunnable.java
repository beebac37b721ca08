/*
 * When run, asks a ChannelGroupAdapter to rebind up to two rows, given by position and
 * nextPosition.
 */
package com.lorretec;

import androidx.recyclerview.widget.RecyclerView;

public final class NotifyItemsRunnable implements Runnable {
    public final ChannelGroupAdapter adapter;
    public final int position;
    public final int nextPosition;

    public NotifyItemsRunnable(ChannelGroupAdapter adapter, int position, int nextPosition) {
        this.adapter = adapter;
        this.position = position;
        this.nextPosition = nextPosition;
    }

    @Override
    public final void run() {
        RecyclerView.Adapter adapter = this.adapter;
        int position = this.position;
        int nextPosition = this.nextPosition;
        // -1 marks an absent position and is skipped. With position 3 and nextPosition 5, both
        // rows are rebound; with -1 and 5, only row 5 is.
        if (position != -1) {
            adapter.notifyItemChanged(position);
        }
        if (nextPosition != -1) {
            adapter.notifyItemChanged(nextPosition);
        }
    }
}
