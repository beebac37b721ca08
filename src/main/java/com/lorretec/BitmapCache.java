/*
 * String-keyed bitmap store that reports its current and maximum size.
 */
package com.lorretec;

import android.graphics.Bitmap;

public interface BitmapCache {
    void put(String key, Bitmap bitmap);
    Bitmap get(String key);
    int size();
    int maxSize();
}
