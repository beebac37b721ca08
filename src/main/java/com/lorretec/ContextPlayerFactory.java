package com.lorretec;

import android.content.Context;

/**
 * 创建 DefaultPlayer 的 PlayerFactory 实现
 */
public class ContextPlayerFactory extends PlayerFactory {
    @Override
    public MediaPlayerBase create(Context context) {
        // Each call returns a new DefaultPlayer for the given context.
        return new DefaultPlayer(context);
    }
}
