package com.lorretec;

import android.content.Context;

/**
 * Every call returns a new ExoVideoPlayer; instances are never reused.
 */
public class RendererFactory extends PlayerFactory {

    @Override
    public MediaPlayerBase create(Context context) {
        return new ExoVideoPlayer(context);
    }
}
