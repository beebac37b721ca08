package com.lorretec;

import android.util.LruCache;

public class ItemSizeLruCache extends LruCache<String, BitmapLruCache.BitmapEntry> {

    public ItemSizeLruCache(BitmapLruCache cache, int maxSize) {
        super(maxSize);
    }

    @Override
    public int sizeOf(String key, BitmapLruCache.BitmapEntry value) {
        // Each entry counts by the size it records
        return value.size;
    }
}
