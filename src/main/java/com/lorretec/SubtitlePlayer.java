package com.lorretec;

/**
 * Subtitle player contract. Setters supply the source player, subtitle path, delay and listeners.
 */
public interface SubtitlePlayer {
    void destroy();

    String getPlaySubtitleCacheKey();

    void setOnSubtitleChangeListener(OnSubtitleChangeListener listener);

    void setOnSubtitlePreparedListener(OnSubtitlePreparedListener listener);

    void setPlaySubtitleCacheKey(String key);

    void setSubtitleDelay(Integer delay);

    void setSubtitlePath(String path);

    void setSubtitleSource(MediaPlayerBase player);

    void start();

    interface OnSubtitleChangeListener {}

    interface OnSubtitlePreparedListener {}
}
