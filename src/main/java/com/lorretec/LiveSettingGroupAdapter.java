/*
 * Lists live-setting groups by name, drawing the selected group in the color_1890FF color and all
 * others in white.
 */
package com.lorretec;

import android.graphics.Color;
import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.LiveSettingGroup;

import java.util.ArrayList;

public class LiveSettingGroupAdapter extends BaseQuickAdapter {

    /**
     * Both indexes start at -1, so no group is highlighted until selectedIndex is set.
     */
    public int selectedIndex = -1;
    public int excludedIndex = -1;

    public LiveSettingGroupAdapter() {
        super(R.layout.item_live_setting_group, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        LiveSettingGroup liveSettingGroup = (LiveSettingGroup) item;
        TextView tv = (TextView) holder.getView(R.id.tvSettingGroupName);
        tv.setText(liveSettingGroup.getGroupName());
        int index = liveSettingGroup.getGroupIndex();
        // excludedIndex overrides selection: a group that is both selected and excluded stays
        // white.
        if (index == selectedIndex && index != excludedIndex) {
            TextBuilder.setTextColorRes(mContext, R.color.color_1890FF, tv);
        } else {
            tv.setTextColor(Color.WHITE);
        }

    }
}
