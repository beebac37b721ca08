/*
 * Forwards every click, whatever view was clicked, to the static DriveActivity.handleClick with
 * the activity captured at construction.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.activity.DriveActivity;

/**
 * DriveActivity 点击监听器
 */
public class DriveClickListener2 implements View.OnClickListener {

    public final DriveActivity activity;

    public DriveClickListener2(DriveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DriveActivity.handleClick(activity);
    }

}
