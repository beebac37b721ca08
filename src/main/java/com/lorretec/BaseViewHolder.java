/*
 * RecyclerView holder that caches child views by ID and sends child clicks to the adapter's
 * item-child click listener. getView finds a child once and serves later calls from the cache; the
 * setters build on it and return this for chaining. addOnClickIds records IDs and attaches
 * listeners that report this holder's position.
 */
package com.lorretec;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Read at click time, so it must be set before a registered child is clicked.
     */
    public BaseQuickAdapter adapter;
    public final SparseArray<View> viewCache; // 存储视图的缓存

    public final LinkedHashSet<Integer> clickIds; // 存储点击事件的View ID集合
    public final LinkedHashSet<Integer> itemChildLongClickViewIds; // 存储子项长按事件的View ID集合

    public BaseViewHolder(View view) {
        super(view);
        this.clickIds = new LinkedHashSet<>();
        new HashSet<>();
        this.itemChildLongClickViewIds = new LinkedHashSet<>();
        this.viewCache = new SparseArray<>();
    }
    public BaseViewHolder addOnClickIds(@IdRes int... iArr) {
        for (int i = 0; i < iArr.length; i++) {
            this.clickIds.add(iArr[i]);
            // IDs with no matching view are still recorded but get no listener.
            final View view = getView(iArr[i]);
            if (view != null) {
                if (!view.isClickable())
                    view.setClickable(true);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter and its listener are looked up on each click, so changes
                        // after registration take effect.
                        BaseQuickAdapter clickAdapter = adapter;
                        BaseQuickAdapter.OnItemChildClickListener listener = clickAdapter.onItemChildClickListener;
                        if (listener != null) {
                            listener.onItemChildClick(clickAdapter, v, getSafePosition(BaseViewHolder.this));
                        }
                    }
                });
            }
        }
        return this;
    }
    public <T extends View> T getView(@IdRes int i) {
        View view = this.viewCache.get(i);
        if (view == null) {
            view = this.itemView.findViewById(i);
            // A missing view is stored as null, so it is searched for again on each later call.
            this.viewCache.put(i, view);
        }
        return (T) view;
    }
    public static int getSafePosition(BaseViewHolder baseViewHolder) {
        // Gives the layout position, or 0 when it is negative, such as RecyclerView.NO_POSITION
        // (-1).
        return baseViewHolder.getLayoutPosition() >= 0 ? baseViewHolder.getLayoutPosition() + 0 : 0;
    }
    public BaseViewHolder setVisible(@IdRes int i, boolean z) {
        // False uses GONE, so the view takes no space.
        getView(i).setVisibility(z ? View.VISIBLE : View.GONE);
        return this;
    }
    public BaseViewHolder setInvisible(@IdRes int i, boolean z) {
        // False uses INVISIBLE, so the view keeps its space in the layout.
        getView(i).setVisibility(z ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
    public BaseViewHolder setText(@IdRes int i, CharSequence charSequence) {
        ((TextView) getView(i)).setText(charSequence);
        return this;
    }

}
