package com.lorretec;

import android.content.Context;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

/**
 * 创建 AndroidMediaPlayer 的 PlayerFactory 实现
 */
public class ContextPlayerFactory extends PlayerFactory {
    @Override
    public AbstractPlayer createPlayer(Context context) {
        // Each call returns a new AndroidMediaPlayer for the given context.
        return new AndroidMediaPlayer(context);
    }
}
