/*
 * Reads and deletes CacheEntry rows in the CacheDbHelper database by their key column, through one
 * shared instance.
 */
package com.lorretec;

import java.util.List;

public class ConfigDao extends BaseCacheDao<CacheEntry> {
    public ConfigDao() {
        super(new CacheDbHelper());
    }

    public boolean deleteAll() {
        // A null selection and null arguments match every row.
        return super.delete(null, null);
    }

    /**
     * The entry stored under key, or null.
     */
    public CacheEntry<?> get(String key) {
        List<CacheEntry> entries = query("key=?", new String[]{key});
        // When several rows share a key, only the first is returned.
        return entries.isEmpty() ? null : entries.get(0);
    }

    public boolean deleteByKey(String key) {
        if (key == null) {
            return false;
        }
        return super.delete("key=?", new String[]{key});
    }

    public static class InstanceHolder {
        public final static ConfigDao INSTANCE = new ConfigDao();
    }
}
