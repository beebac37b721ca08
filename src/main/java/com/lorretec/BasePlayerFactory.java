/*
 * Abstract factory whose subclasses each build a player of type P from an Android Context.
 */
package com.lorretec;

import android.content.Context;
import xyz.doikki.videoplayer.player.AbstractPlayer;

public abstract class BasePlayerFactory<P extends AbstractPlayer>{
    public abstract P create(Context context);
}
