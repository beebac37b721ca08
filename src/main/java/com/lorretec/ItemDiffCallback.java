/*
 * DiffUtil item callback for TrackInfo3 lists that compares only the index field. Items that share
 * an index are never reported as changed, even if their other fields differ.
 */
package com.lorretec;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public class ItemDiffCallback extends DiffUtil.ItemCallback<TrackInfo3> {
    public ItemDiffCallback(TrackListAdapter adapter) {}

    @Override
    public boolean areItemsTheSame(@NonNull TrackInfo3 oldItem, @NonNull TrackInfo3 newItem) {
        // 以索引判断两者是否是同一个Item
        return oldItem.index == newItem.index;
    }

    @Override
    public boolean areContentsTheSame(@NonNull TrackInfo3 oldItem, @NonNull TrackInfo3 newItem) {
        // 内容是否相同同样只比较索引
        return oldItem.index == newItem.index;
    }
}
