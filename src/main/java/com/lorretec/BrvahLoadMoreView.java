/*
 * Load-more view config that points at the library's bundled load-more layout and its loading,
 * failed and end state view IDs.
 */
package com.lorretec;

import com.chad.library.R;

public final class BrvahLoadMoreView extends LoadMoreViewConfig {

    @Override
    public int getLoadMoreLayoutId() {
        return R.layout.brvah_quick_view_load_more;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }
}
