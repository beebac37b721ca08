/*
 * Tells DiffUtil how the store list changed between two snapshots: the two size methods bound the
 * positions it asks about, areItemsTheSame pairs rows across the lists, and only for a paired row
 * does it call areContentsTheSame to decide whether that row is redrawn.
 */
package com.lorretec;

import androidx.recyclerview.widget.DiffUtil;

import com.github.tvbox.osc.bean.MoreSourceBean;

import java.util.List;
import java.util.Objects;

/**
 * Rows of the store list: the same store by uniKey, the same row when name, address and the
 * selected mark match.
 */
public class StoreDiffCallback extends DiffUtil.Callback {
    /**
     * DiffUtil reads both lists by position while it runs, so neither list may change until the
     * diff is done.
     */
    public final List<MoreSourceBean> oldList;
    public final List<MoreSourceBean> newList;

    public StoreDiffCallback(List<MoreSourceBean> oldList, List<MoreSourceBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Objects.equals lets two null keys count as the same store instead of throwing.
        return Objects.equals(oldList.get(oldItemPosition).getUniKey(), newList.get(newItemPosition).getUniKey());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        MoreSourceBean oldItem = oldList.get(oldItemPosition);
        MoreSourceBean newItem = newList.get(newItemPosition);
        // A change in the selected mark alone makes the row differ, so toggling selection redraws
        // that row.
        return Objects.equals(oldItem.getSourceName(), newItem.getSourceName())
                && Objects.equals(oldItem.getSourceUrl(), newItem.getSourceUrl())
                && oldItem.isSelected() == newItem.isSelected();
    }
}
