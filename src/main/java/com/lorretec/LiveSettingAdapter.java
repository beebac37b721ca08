/*
 * Binds live-player setting items to rows, drawing each selected item in a highlight colour and
 * every other item in white. updateSelection changes selected flags and refreshes the affected
 * rows.
 */
package com.lorretec;

import android.graphics.Color;
import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.LiveSettingItem;

import java.util.ArrayList;

public class LiveSettingAdapter extends BaseQuickAdapter<LiveSettingItem, BaseViewHolder> {

    /**
     * convert does not highlight the item with this index. The initial -1 excludes none of the
     * non-negative item indexes.
     */
    public int selectedIndex = -1;

    public LiveSettingAdapter() {
        super(R.layout.item_live_setting, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, LiveSettingItem item) {
        TextView view = helper.getView(R.id.tvSettingItemName);
        view.setText(item.getItemName());

        int position = item.getItemIndex();
        // A row is highlighted only when its item is selected and its item index differs from
        // selectedIndex.
        if (item.isItemSelected() && position != this.selectedIndex) {
            TextBuilder.setTextColorRes(mContext, R.color.color_1890FF, view);
        } else {
            view.setTextColor(Color.WHITE);
        }
    }

    /**
     * Returns the item index of the first selected item in list order, or -1 if none is selected;
     * updateSelection uses the result as a list position.
     */
    public int getSelectedIndex() {
        int result = -1;
        for (LiveSettingItem item : data) {
            if (item.isItemSelected()) {
                result = item.getItemIndex();
                break;
            }
        }
        return result;
    }

    public void updateSelection(int position, boolean isSelected, boolean keepOldIndex) {
        if (ViewUtils.isEmpty(data)) {
            return;
        }
        // When true, the item found by getSelectedIndex is unselected and redrawn before the new
        // flag is set.
        if (keepOldIndex) {
            int oldIndex = getSelectedIndex();
            if (oldIndex != -1) {
                data.get(oldIndex).setItemSelected(false);
                notifyItemChanged(oldIndex);
            }
        }

        // With position -1, only the clearing step above runs. Otherwise the flag is set to
        // isSelected, which can also unselect the item.
        if (position != -1) {
            data.get(position).setItemSelected(isSelected);
            notifyItemChanged(position);
        }
    }
}
