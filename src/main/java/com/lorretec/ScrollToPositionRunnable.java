/*
 * When run, scrolls the dialog's TvRecyclerView list to a position held in an IntRef.
 */
package com.lorretec;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public final class ScrollToPositionRunnable implements Runnable {

    public final LiveSourceDialog owner;
    public final IntRef index;

    public ScrollToPositionRunnable(LiveSourceDialog owner, IntRef index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        LiveSourceDialog owner = this.owner;
        IntRef index = this.index;
        TvRecyclerView list;
        list = owner.getList();
        // If the list is null there is nothing to scroll, and the run does nothing.
        if (list != null) {
            // The index is read at run time, so changes made to the IntRef after construction are
            // used.
            list.scrollToPosition(index.element);
        }

    }
}
