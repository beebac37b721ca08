package com.lorretec;

import android.view.View;

/**
 * Called with a float window's layout once it is inflated, before the window is shown.
 */
public interface OnInflatedListener {
    void onInflated(View view);
}
