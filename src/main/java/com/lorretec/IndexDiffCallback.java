/*
 * DiffUtil callback for TrackInfo3 items that treats two items as both the same item and the same
 * content when their index fields match.
 */
package com.lorretec;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.github.tvbox.osc.ui.activity.PlayActivity;

public class IndexDiffCallback extends DiffUtil.ItemCallback
{
    public IndexDiffCallback(PlayActivity activity)
    {
    }

    @Override
    public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem)
    {
        TrackInfo3 oldTa = (TrackInfo3) oldItem;
        TrackInfo3 newTa = (TrackInfo3) newItem;
        // Other fields are ignored, so a track whose index is unchanged is not rebound even if its
        // other data differs.
        return oldTa.index == newTa.index;
    }

    @Override
    public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem)
    {
        TrackInfo3 oldTa = (TrackInfo3) oldItem;
        TrackInfo3 newTa = (TrackInfo3) newItem;
        return oldTa.index == newTa.index;
    }
}
