/*
 * Presents the live player's current stream as a DlnaMediaModel. The id and URI come from the
 * video view's play URL, and the name comes from the current channel.
 */
package com.lorretec;

import androidx.annotation.NonNull;

import com.github.tvbox.osc.bean.LiveChannelItem;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;

public class LivePlaySource implements DlnaMediaModel {
    public final LivePlayActivity activity;

    public LivePlaySource(LivePlayActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public String getId() {
        // The id is the decimal text of the URL's hashCode, so equal URL strings give equal ids.
        return activity.videoView.getPlayUrl().hashCode() + "";
    }

    @Override
    public String getName() {
        LiveChannelItem channel = activity.currentChannel;
        // Gives an empty name while no channel is selected.
        return channel == null ? "" : channel.getChannelName();
    }

    @NonNull
    @Override
    public String getUri() {
        return activity.videoView.getPlayUrl();
    }
}
