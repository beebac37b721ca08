package com.lorretec;

/**
 * The load-more footer: its layout, the ids of its loading, failed and end views, and which of
 * them shows.
 */
public abstract class LoadMoreViewConfig {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    public int status = STATUS_DEFAULT;

    public abstract int getLayoutId();

    public abstract int getLoadingViewId();

    public abstract int getLoadFailViewId();

    public abstract int getLoadEndViewId();

    /**
     * Shows the one view that matches the status; the default status shows none.
     */
    public void convert(BaseViewHolder holder) {
        holder.setVisible(getLoadingViewId(), status == STATUS_LOADING);
        holder.setVisible(getLoadFailViewId(), status == STATUS_FAIL);
        holder.setVisible(getLoadEndViewId(), status == STATUS_END);
    }
}
