/*
 * Toggles the drive activity's auto-save flag on click and saves it under the Hawk key
 * "drive_auto_save" so it survives restarts. It then shows a toast and swaps the icon: unlocked
 * when on, locked when off.
 */
package com.lorretec;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.ui.activity.DriveActivity;
import com.orhanobut.hawk.Hawk;

public final class AutoSaveClickListener implements View.OnClickListener {
    public final DriveActivity activity;
    public final ImageView imageView;

    public AutoSaveClickListener(final DriveActivity activity, final ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(final View view) {
        final DriveActivity driveActivity = this.activity;
        final ImageView lockIcon = this.imageView;
        // XOR with true flips the flag in place, so every click alternates it.
        driveActivity.autoSave ^= true;
        Hawk.put("drive_auto_save", driveActivity.autoSave);
        if (driveActivity.autoSave) {
            ToastUtils.showShort("已开启自动保存网盘功能");
            lockIcon.setImageResource(R.drawable.icon_unlock);
        }
        else {
            ToastUtils.showShort("已关闭自动保存网盘功能");
            lockIcon.setImageResource(R.drawable.icon_lock);
        }
    }
}
