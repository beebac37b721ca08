/*
 * Supplies the load-more footer layout and the view ids shown while loading, after a failed load
 * and when no more items remain.
 */
package com.lorretec;

import com.github.tvbox.keshimax.R;

public final class LoadMoreViewIds extends LoadMoreViewConfig {
    @Override
    public int getLayoutId() {
        return R.layout.item_view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
