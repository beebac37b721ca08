/*
 * Stores playback positions by key. Reads never return less than the player config's start offset,
 * and writes are ignored while the video duration is still 0.
 */
package com.lorretec;

import com.github.tvbox.osc.ui.activity.PlayActivity;

import org.json.JSONException;

public class PlayProgressCache extends KeyValueStore {

    public final PlayActivity activity;

    public PlayProgressCache(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public long getLong(String key) {
        // st stays 0 when playerConfig lacks "st", so the floor is then 0.
        int st = 0;
        try {
            st=activity.playerConfig.getInt("st");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Configured start offset in seconds, converted to milliseconds
        long min = st * 1000;

        if (ViewUtils.getValue(CacheKeys.keyOf(key)) == null) {
            return min;
        }

        // A stored value below the floor is raised to it: st 90 gives a min of 90000, so a stored
        // 30000 returns 90000.
        long value = (long) ViewUtils.getValue(CacheKeys.keyOf(key));
        long result = value >= min ? value : min;
        return result;
    }

    @Override
    public void putLong(String key, long val) {
        if (activity.videoDuration == 0)
            return;
        
        ViewUtils.putValue(CacheKeys.keyOf(key), val);
    }
}
