package com.lorretec;

import android.content.Context;

/**
 * Subclasses decide which player type create returns for a given Context.
 */
public abstract class BasePlayerFactory<P extends BasePlayer2>{
    public abstract P create(Context context);
}
