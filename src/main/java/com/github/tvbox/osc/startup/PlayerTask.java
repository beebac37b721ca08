package com.github.tvbox.osc.startup;

import android.content.Context;

import com.lorretec.AndroidStartup;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Sets the player library's config: the system player for now.
 */
public final class PlayerTask extends AndroidStartup<Boolean> {

    @Override
    public Boolean create(Context context) {
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(AndroidMediaPlayerFactory.create())
                .build());
        return true;
    }

    @Override
    public boolean callCreateOnMainThread() {
        return true;
    }

    @Override
    public boolean waitOnMainThread() {
        return false;
    }
}
