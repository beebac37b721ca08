package com.lorretec;

import org.json.JSONException;

/**
 * 缓存时间策略类
 * 取配置中的 st 时间与已保存的时间中较大者作为缓存时间
 */
public class ExpiryPolicy extends KeyValueStore {

    public final CacheConfig cacheConfig;

    public ExpiryPolicy(CacheConfig cacheConfig) {
        this.cacheConfig = cacheConfig;
    }

    @Override
    public long getLong(String key) {

        int st = 0;
        try {
            st = cacheConfig.configJson.getInt("st");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //配置中的缓存时间（秒）换算为毫秒
        long stTime = st * 1000L;

        if (store.get(HashUtils.hash(key)) == null) {
            return stTime;
        }

        long expire = (Long) store.get(HashUtils.hash(key));
        //谁的缓存时间比较大，取谁
        if (expire < stTime) {
            return stTime;
        }
        return expire;
    }

    @Override
    public void putLong(String key, long timeMillis) {
        if (cacheConfig.cacheDuration == 0L) {
            return;
        }
        store.put(HashUtils.hash(key), timeMillis);
    }

}
