/*
 * Lists the EPG days for the live screen and colours each row from two indexes: the selected row
 * is tinted unless it is also the focused one. The setters redraw just the old and new rows, so
 * only those bind again.
 */
package com.lorretec;

import android.view.View;
import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.LiveEpgDate;

import java.util.ArrayList;

/**
 * The live screen's EPG days. The selected day is tinted; the focused row stays white. -1 means
 * no row.
 */
public class DateAdapter extends BaseQuickAdapter<LiveEpgDate, BaseViewHolder> {
    public int selectedIndex = -1;
    public int focusedIndex = -1;

    public DateAdapter() {
        super(R.layout.item_live_date, new ArrayList<>());
    }

    /** A tap on the day's text is an item-child click (LivePlayItemClickListener3). */
    @Override
    public BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder holder = super.createBaseViewHolder(view);
        holder.addOnClickIds(R.id.tvDate);
        return holder;
    }

    @Override
    public void convert(BaseViewHolder holder, LiveEpgDate item) {
        TextView textView = holder.getView(R.id.tvDate);
        textView.setText(item.getDatePresented());
        // indexOf uses equals, so items that are equal all take the first one's position.
        int position = data.indexOf(item);
        if (position == selectedIndex && position != focusedIndex) {
            TextBuilder.setTextColorRes(mContext, R.color.color_1890FF, textView);
        } else {
            // -1 is the colour int for opaque white.
            textView.setTextColor(-1);
        }
    }

    public void setSelectedPosition(int position) {
        int old = selectedIndex;
        if (position == old) {
            return;
        }
        selectedIndex = position;
        // Both rows are redrawn so the old one loses its tint and the new one gains it; -1 means
        // no row to redraw.
        if (old != -1) {
            notifyItemChanged(old);
        }
        if (position != -1) {
            notifyItemChanged(position);
        }
    }

    public void setFocusedPosition(int position) {
        int old = focusedIndex;
        // Unlike setSelectedPosition there is no equality check, so the same position is redrawn
        // again.
        focusedIndex = position;
        if (old != -1) {
            notifyItemChanged(old);
        }
        if (position != -1) {
            notifyItemChanged(position);
        }
    }
}
