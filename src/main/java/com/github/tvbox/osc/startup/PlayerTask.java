package com.github.tvbox.osc.startup;

import android.content.Context;

import com.lorretec.AndroidStartup;
import com.lorretec.RendererFactory;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.PlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Sets the player library's config: the player a video without its own player config gets. The
 * play screen picks its player through playerFactory by the config's pl.
 */
public final class PlayerTask extends AndroidStartup<Boolean> {
    /** pl of a video without a player config: 0 system, 1 IJK, 2 Exo. */
    public static final int DEFAULT_PLAYER = 2;

    /** The player factory for a config's pl. */
    public static PlayerFactory playerFactory(int pl) {
        if (pl == 1) {
            return new PlayerFactory<IjkMediaPlayer>() {
                @Override
                public IjkMediaPlayer createPlayer(Context context) {
                    return new IjkMediaPlayer(context);
                }
            };
        }
        if (pl == 2) {
            return new RendererFactory();
        }
        return AndroidMediaPlayerFactory.create();
    }

    @Override
    public Boolean create(Context context) {
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(playerFactory(DEFAULT_PLAYER))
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
