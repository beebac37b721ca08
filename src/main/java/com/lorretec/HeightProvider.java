package com.lorretec;

import android.content.Context;

/**
 * The screen height a float window may use, in pixels.
 */
public interface HeightProvider {
    int getAvailableHeight(Context context);
}
