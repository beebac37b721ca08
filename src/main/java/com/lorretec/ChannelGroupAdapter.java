/*
 * Shows live channel groups in a RecyclerView and tints the selected group's name unless that
 * group also has focus. Callers set focus and selection by index. Each setter stores the index,
 * then refreshes the affected rows, or posts the refresh to the RecyclerView while it is computing
 * layout. Rows are matched by groupIndex in convert but refreshed by adapter position, so group
 * indices must equal row positions.
 */
package com.lorretec;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.LiveChannelGroup;

import java.util.ArrayList;

public class ChannelGroupAdapter extends BaseQuickAdapter {
    /**
     * -1 means no row is focused; ItemChangedNotifier reads this field when a deferred refresh
     * runs.
     */
    public int focusedIndex = -1;
    public int selectedIndex = -1;

    public ChannelGroupAdapter() {
        super(R.layout.item_live_channel_group, new ArrayList());
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        LiveChannelGroup channelGroup = (LiveChannelGroup) item;
        TextView textView = holder.getView(R.id.tvChannelGroupName);
        textView.setText(channelGroup.getGroupName());
        int groupIndex = channelGroup.getGroupIndex();
        // Example: with selectedIndex 2 and focusedIndex 5, group 2 gets color_1890FF; when focus
        // moves to 2 it falls back to white.
        if (groupIndex == selectedIndex && groupIndex != focusedIndex) {
            TextBuilder.setTextColorRes(mContext, R.color.color_1890FF, textView);
        } else {
            // -1 is the ARGB int 0xFFFFFFFF, opaque white.
            textView.setTextColor(-1);
        }
    }

    public void setFocusedPosition(int position) {
        int itemIndex;
        focusedIndex = position;
        RecyclerView recyclerView = mRecyclerView;
        // notifying while the RecyclerView computes its layout is not allowed, so defer it
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            mRecyclerView.post(new ItemChangedNotifier(this));
            return;
        }
        // Refresh the focused row, falling back to the selected row, and also the selected row
        // since its colour depends on focus; nothing to refresh when both are -1.
        if (focusedIndex != -1) {
            itemIndex = focusedIndex;
        } else {
            itemIndex = selectedIndex;
            if (itemIndex == -1) {
                return;
            }
        }
        notifyItemChanged(itemIndex);
        if (selectedIndex != -1 && selectedIndex != itemIndex) {
            notifyItemChanged(selectedIndex);
        }
    }

    /**
     * Does nothing when the position is unchanged. Otherwise it refreshes the old row so it loses
     * its tint and the new row so it gains it, skipping either one that is -1.
     */
    public void setSelectedPosition(int position) {
        int selIndex = selectedIndex;
        if (position != selIndex) {
            selectedIndex = position;
            RecyclerView recyclerView = mRecyclerView;
            if (recyclerView != null && recyclerView.isComputingLayout()) {
                // The old and new indices are captured now and passed to the posted runnable,
                // because selectedIndex has already been overwritten.
                mRecyclerView.post(new NotifyItemsRunnable(this, selIndex, position));
            } else {
                if (selIndex != -1) {
                    notifyItemChanged(selIndex);
                }
                if (position != -1) {
                    notifyItemChanged(position);
                }
            }
        }
    }
}
