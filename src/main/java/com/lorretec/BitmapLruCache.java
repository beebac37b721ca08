/*
 * Keeps decoded bitmaps in memory under string keys, sized against a budget taken from the
 * device's per-app memory class. Each stored BitmapEntry records its byte size, measured once in
 * put through ImageUtils.getBitmapSize. get unwraps the entry, and returns null for an unknown
 * key.
 */
package com.lorretec;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BitmapLruCache implements BitmapCache {
    public final LruCache<String, BitmapEntry> cache;

    /**
     * Pairs a bitmap with the byte size measured when it was stored.
     */
    public static final class BitmapEntry {
        public final Bitmap bitmap;
        public final int size;

        public BitmapEntry(Bitmap bitmap, int i) {
            this.bitmap = bitmap;
            this.size = i;
        }
    }

    public BitmapLruCache(@NonNull Context context) {
        StringBuilder sb = ImageUtils.keyBuilder;
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        // one seventh of the app's memory class, using the large heap limit when the app requests it
        this.cache = new ItemSizeLruCache(this, (int) ((((long) ((context.getApplicationInfo().flags & 1048576) != 0 ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass())) * 1048576) / 7));
    }

    @Override // com.lorretec.BitmapCache
    public int maxSize() {
        return this.cache.maxSize();
    }

    @Override // com.lorretec.BitmapCache
    public int size() {
        return this.cache.size();
    }

    @Override // com.lorretec.BitmapCache
    @Nullable
    public Bitmap get(@NonNull String str) {
        BitmapEntry bitmapEntry = this.cache.get(str);
        if (bitmapEntry != null) {
            return bitmapEntry.bitmap;
        }
        return null;
    }

    @Override // com.lorretec.BitmapCache
    public void put(@NonNull String str, @NonNull Bitmap bitmap) {
        if (str == null || bitmap == null) {
            throw new NullPointerException("key == null || bitmap == null");
        }
        int size = ImageUtils.getBitmapSize(bitmap);
        // A bitmap bigger than the whole cache is not stored, and any earlier entry under the same
        // key is dropped so get cannot return an older image for it.
        if (size > this.cache.maxSize()) {
            this.cache.remove(str);
        } else {
            this.cache.put(str, new BitmapEntry(bitmap, size));
        }
    }
}
