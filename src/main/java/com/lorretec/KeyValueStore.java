package com.lorretec;

import xyz.doikki.videoplayer.player.ProgressManager;

/**
 * Abstract store of long values addressed by a string key; the video view saves and restores
 * play positions through it.
 */
public abstract class KeyValueStore extends ProgressManager {
    public abstract long getLong(String key);

    public abstract void putLong(String key, long value);

    @Override
    public void saveProgress(String url, long progress) {
        putLong(url, progress);
    }

    @Override
    public long getSavedProgress(String url) {
        return getLong(url);
    }
}
