/*
 * Click listener that closes the H5Activity it was built with by calling finish on it, whatever
 * view was clicked.
 */
package com.lorretec;

import android.app.Activity;
import android.view.View;

import com.github.tvbox.osc.ui.activity.H5Activity;

public final class CloseClickListener implements View.OnClickListener {

    public CloseClickListener(H5Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Activity activity = this.activity;
        activity.finish();
    }

    public final H5Activity activity;
}
