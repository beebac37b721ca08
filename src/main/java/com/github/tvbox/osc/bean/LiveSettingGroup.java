/*
 * Holds one settings group of the live panel: its index, its name and its items. The item list
 * starts empty and can be replaced whole through setLiveSettingItems.
 */
package com.github.tvbox.osc.bean;

import java.util.ArrayList;

/** A group of the live screen's settings panel, with its items. */
public class LiveSettingGroup {
    private int groupIndex;
    private String groupName;
    private ArrayList<LiveSettingItem> liveSettingItems = new ArrayList<>();

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Returns the list itself, so callers that add or remove items change this group directly.
     */
    public ArrayList<LiveSettingItem> getLiveSettingItems() {
        return liveSettingItems;
    }

    public void setLiveSettingItems(ArrayList<LiveSettingItem> liveSettingItems) {
        this.liveSettingItems = liveSettingItems;
    }
}
