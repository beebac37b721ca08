/*
 * Callback that receives a rectangle and a flag when focus changes.
 */
package com.lorretec;

import android.graphics.Rect;

public interface KeyboardCallback {
    void onFocusChanged(final Rect rect, final boolean b);
}
