package com.lorretec;

public class ConfigDao extends BaseCacheDao<CacheEntry<?>> {
    public ConfigDao(ConfigDao.AccessMarker marker) {
        super(new CacheDbHelper());
    }

    public boolean deleteAll() {
        // Passes no selection and no arguments to the base delete.
        return super.delete(null, null);
    }

    public boolean deleteByKey(String key) {
        // A null key returns false without touching the store.
        if (key == null) {
            return false;
        }
        return super.delete("key=?", new String[]{key});
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first initialized, on first access.
     */
    public static class InstanceHolder {
        public final static ConfigDao INSTANCE = new ConfigDao(null);
    }
}
