/*
 * Routes every click on the view it is attached to into the activity's handleActionClick,
 * whichever view fired it.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.activity.DriveActivity;

public class DriveClickListener implements View.OnClickListener{

    public final DriveActivity activity;

    public DriveClickListener(DriveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleActionClick();
    }
}
