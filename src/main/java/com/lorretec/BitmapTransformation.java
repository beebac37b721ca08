package com.lorretec;

import android.graphics.Bitmap;

public interface BitmapTransformation {
    Bitmap transform(Bitmap input);
    /**
     * key names this transformation; transform returns the bitmap made from input.
     */
    String key();
}
