/*
 * DiffUtil callback for SourceBean items: two items are the same when their keys are equal, and
 * their contents are the same when their names are equal.
 */
package com.lorretec;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.github.tvbox.osc.bean.SourceBean;

public class SourceDiffCallback extends DiffUtil.ItemCallback {

    public SourceDiffCallback(DiffHost host) {
    }

    @Override
    public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        SourceBean oldSource = (SourceBean) oldItem;
        SourceBean newSource = (SourceBean) newItem;

        return oldSource.getKey().equals(newSource.getKey());
    }

    @Override
    public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        SourceBean oldSource = (SourceBean) oldItem;
        SourceBean newSource = (SourceBean) newItem;

        // Only names are compared, so a change to any other field won't make DiffUtil rebind the
        // row.
        return oldSource.getName().equals(newSource.getName());
    }
}
