/*
 * Keeps a fixed HomeActivity reference for an ActivityCallback; it declares no methods itself.
 */
package com.lorretec;

import com.github.tvbox.osc.ui.activity.HomeActivity;

public class HomeActivityHolder implements ActivityCallback {
    public final HomeActivity activity;

    public HomeActivityHolder(HomeActivity activity) {
        this.activity = activity;
    }
}
