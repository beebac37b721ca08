/*
 * Contract for a subtitle component. It is given a subtitle path, a delay, a cache key and the
 * AbstractPlayer to use as its source. It reports through two listener interfaces, and callers
 * start and destroy it.
 */
package com.lorretec;

import xyz.doikki.videoplayer.player.AbstractPlayer;

public interface SubtitlePlayer {
    void destroy();

    String getPlaySubtitleCacheKey();

    void setOnSubtitleChangeListener(OnSubtitleChangeListener listener);

    void setOnSubtitlePreparedListener(OnSubtitlePreparedListener listener);

    void setPlaySubtitleCacheKey(String key);

    void setSubtitleDelay(Integer delay);

    void setSubtitlePath(String path);

    void setSubtitleSource(AbstractPlayer player);

    void start();

    interface OnSubtitleChangeListener {}

    interface OnSubtitlePreparedListener {}
}
