/*
 * Picasso transformation mapping one bitmap to another, identified by a key.
 */
package com.lorretec;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public interface BitmapTransformation extends Transformation {
    Bitmap transform(Bitmap input);
    String key();
}
