package com.lorretec;

import com.github.tvbox.osc.ui.activity.PlayActivity;

import org.json.JSONException;

/**
 * 缓存时间策略类
 * 取配置中的 st 时间与已保存的时间中较大者作为缓存时间
 */
public class ExpiryPolicy extends KeyValueStore {

    public final PlayActivity cacheConfig;

    public ExpiryPolicy(PlayActivity cacheConfig) {
        this.cacheConfig = cacheConfig;
    }

    @Override
    public long getLong(String key) {

        int st = 0;
        try {
            st = cacheConfig.playerConfig.getInt("st");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //配置中的缓存时间（秒）换算为毫秒
        long stTime = st * 1000L;

        if (ViewUtils.getValue(CacheKeys.keyOf(key)) == null) {
            return stTime;
        }

        long expire = (Long) ViewUtils.getValue(CacheKeys.keyOf(key));
        //谁的缓存时间比较大，取谁
        if (expire < stTime) {
            return stTime;
        }
        return expire;
    }

    @Override
    public void putLong(String key, long timeMillis) {
        if (cacheConfig.videoDuration == 0L) {
            return;
        }
        ViewUtils.putValue(CacheKeys.keyOf(key), timeMillis);
    }

}
