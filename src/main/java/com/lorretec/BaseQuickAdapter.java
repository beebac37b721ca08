/*
 * Binds a list of items to rows of one layout and, when a load-more listener and a footer config
 * are both set, adds one footer row after the data. The footer status and the nextLoadEnabled and
 * loading flags move together: binding a DEFAULT footer sets it to LOADING and requests a page,
 * and the caller answers with loadMoreComplete to go back to DEFAULT or loadMoreEnd to reach END.
 * A click on a FAIL footer resets it to DEFAULT. The add methods count the footer in their insert
 * notifications, and setNewData restarts paging.
 */
package com.lorretec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The list adapter of every screen: one item layout bound by {@link #convert}, item, long and
 * child click listeners, and an optional load-more footer that asks for the next page when it
 * comes into view.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * The view type of the load-more footer; item rows use 0.
     */
    public static final int LOAD_MORE_VIEW = 0x222;

    /**
     * The list passed in is kept, not copied, and the add and remove methods change it, so it must
     * be mutable.
     */
    public List<T> data;
    /**
     * Set from the parent when the first row is created; it is null before that.
     */
    public Context mContext;
    /**
     * Only the first RecyclerView the adapter is attached to is kept; autoLoadMore posts its
     * request through it.
     */
    public RecyclerView mRecyclerView;
    public final int layoutResId;

    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;
    public OnItemChildClickListener onItemChildClickListener;
    public OnItemChildLongClickListener onItemChildLongClickListener;

    /**
     * A listener and a footer config are both needed before the footer row can exist.
     */
    public RequestLoadMoreListener loadMoreListener;
    public LoadMoreViewConfig loadMoreView;
    /**
     * nextLoadEnabled: more pages may follow; loadMoreEnabled: the footer is on; loading: a
     * request is out and not yet answered.
     */
    public boolean nextLoadEnabled;
    public boolean loadMoreEnabled;
    public boolean loading;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list becomes an empty one, so data is never null.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public abstract void convert(VH holder, T item);

    /**
     * null when the position is outside the data.
     */
    public T getItem(int position) {
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    public void setNewData(List<T> newData) {
        this.data = newData == null ? new ArrayList<>() : newData;
        // With a listener set, a new list restarts paging: the footer is on, no request is pending
        // and the status is DEFAULT, so binding the footer asks for the next page again.
        if (loadMoreListener != null) {
            nextLoadEnabled = true;
            loadMoreEnabled = true;
            loading = false;
            if (loadMoreView != null) {
                loadMoreView.status = LoadMoreViewConfig.STATUS_DEFAULT;
            }
        }
        notifyDataSetChanged();
    }

    public void addData(T item) {
        int oldCount = getLoadMoreViewCount();
        data.add(item);
        // The count grows by one extra row when the first item makes the footer appear: from 0
        // items, with paging on, this notifies (0, 1 + 1 - 0) = (0, 2), which covers the item and
        // the new footer.
        notifyItemRangeInserted(data.size() - 1, 1 + getLoadMoreViewCount() - oldCount);
    }

    public void addData(Collection<? extends T> items) {
        int oldCount = getLoadMoreViewCount();
        data.addAll(items);
        // Starts at the first new item. With 3 old items, 2 new ones and a footer already showing,
        // it notifies (5 - 2, 2 + 1 - 1) = (3, 2).
        notifyItemRangeInserted(data.size() - items.size(), items.size() + getLoadMoreViewCount() - oldCount);
    }

    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        // Rows from the removed position to the end of the data are rebound, so they pick up their
        // new positions.
        notifyItemRangeChanged(position, data.size() - position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        this.onItemChildLongClickListener = listener;
    }

    /**
     * 1 while the footer shows: a listener and a footer are set, load-more is on and there is
     * data to follow.
     */
    public int getLoadMoreViewCount() {
        // Empty data hides the footer, so an empty list never asks for a page on its own.
        if (loadMoreListener == null || loadMoreView == null || !loadMoreEnabled || data.isEmpty()) {
            return 0;
        }
        return 1;
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        loadMoreEnabled = enable;
        int newCount = getLoadMoreViewCount();
        // Only a change in whether the footer is present is notified; the footer row sits at
        // data.size().
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(data.size());
        } else if (oldCount == 0 && newCount == 1) {
            // A footer that comes back starts in DEFAULT, so its next bind can request a page.
            loadMoreView.status = LoadMoreViewConfig.STATUS_DEFAULT;
            notifyItemInserted(data.size());
        }
    }

    /**
     * The page asked for has arrived; the footer may ask for the next one.
     */
    public void loadMoreComplete() {
        // Returns early while the footer is absent, which also covers an unset loadMoreView.
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        nextLoadEnabled = true;
        loadMoreView.status = LoadMoreViewConfig.STATUS_DEFAULT;
        // The footer is the row just after the last item.
        notifyItemChanged(data.size());
    }

    /**
     * There are no more pages; the footer shows its end view.
     */
    public void loadMoreEnd() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        nextLoadEnabled = false;
        loadMoreView.status = LoadMoreViewConfig.STATUS_END;
        notifyItemChanged(data.size());
    }

    @Override
    public int getItemCount() {
        return data.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the data can only be the footer, since there is at most one extra row.
        return position >= data.size() ? LOAD_MORE_VIEW : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == LOAD_MORE_VIEW) {
            // The footer is inflated from the config's layout and gets none of the item click
            // listeners.
            VH footer = createBaseViewHolder(inflater.inflate(loadMoreView.getLayoutId(), parent, false));
            footer.itemView.setOnClickListener(v -> {
                // A failed page is asked for again on a click.
                if (loadMoreView.status == LoadMoreViewConfig.STATUS_FAIL) {
                    // Rebinding the footer in DEFAULT runs autoLoadMore, which sends the request
                    // again.
                    loadMoreView.status = LoadMoreViewConfig.STATUS_DEFAULT;
                    notifyItemChanged(data.size());
                }
            });
            return footer;
        }
        final VH holder = createBaseViewHolder(inflater.inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, BaseViewHolder.getSafePosition(holder));
            }
        });
        // The long click is consumed only when a listener is set and that listener returns true.
        holder.itemView.setOnLongClickListener(v -> onItemLongClickListener != null
                && onItemLongClickListener.onItemLongClick(this, v, BaseViewHolder.getSafePosition(holder)));
        return holder;
    }

    @SuppressWarnings("unchecked")
    public VH createBaseViewHolder(View view) {
        // The cast is unchecked: the holder is always a plain BaseViewHolder, whatever type VH
        // names.
        VH holder = (VH) new BaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (holder.getItemViewType() == LOAD_MORE_VIEW) {
            loadMoreView.convert(holder);
            // Each bind of the footer, for example when it scrolls into view, checks whether to
            // request a page.
            autoLoadMore();
            return;
        }
        convert(holder, getItem(position));
    }

    /**
     * The footer came into view: ask for the next page unless one is out, the last one came or
     * the last one failed.
     */
    private void autoLoadMore() {
        // No request is sent while the footer is absent, after loadMoreEnd, or when the status is
        // LOADING, END or FAIL.
        if (getLoadMoreViewCount() == 0 || !nextLoadEnabled
                || loadMoreView.status != LoadMoreViewConfig.STATUS_DEFAULT) {
            return;
        }
        loadMoreView.status = LoadMoreViewConfig.STATUS_LOADING;
        if (!loading) {
            // loading stays true until loadMoreComplete or loadMoreEnd, so a second request cannot
            // start in between.
            loading = true;
            if (mRecyclerView != null) {
                // Posting defers the listener until after the current bind, so the listener can
                // change the adapter without doing it inside the bind pass.
                mRecyclerView.post(() -> loadMoreListener.onLoadMoreRequested());
            } else {
                loadMoreListener.onLoadMoreRequested();
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        /**
         * The returned value tells whether the long click is consumed.
         */
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
