package com.github.tvbox.osc.bean;

import java.util.ArrayList;

/**
 * A group of live channels. Its index is its position in the live screen's group list; a group
 * with a password stays locked until the password is entered. The favourites group is marked
 * collected.
 */
public class LiveChannelGroup {
    private int groupIndex;
    private String groupName;
    private String groupPassword;
    private ArrayList<LiveChannelItem> liveChannels = new ArrayList<>();
    public boolean isCollected;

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

    public String getGroupPassword() {
        return groupPassword;
    }

    public void setGroupPassword(String groupPassword) {
        this.groupPassword = groupPassword;
    }

    public ArrayList<LiveChannelItem> getLiveChannels() {
        if (liveChannels == null) {
            liveChannels = new ArrayList<>();
        }
        return liveChannels;
    }

    public void setLiveChannels(ArrayList<LiveChannelItem> liveChannels) {
        this.liveChannels = liveChannels;
    }
}
