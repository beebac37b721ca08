/*
 * Player factory whose every created player is an ExoVideoPlayer for the given context.
 */
package com.lorretec;

import android.content.Context;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class RendererFactory extends PlayerFactory {

    @Override
    public AbstractPlayer createPlayer(Context context) {
        return new ExoVideoPlayer(context);
    }
}
