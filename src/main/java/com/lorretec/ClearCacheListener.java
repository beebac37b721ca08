/*
 * Positive-button handler for a settings dialog: it deletes every row through ConfigDao's shared
 * instance, shows a short toast, then restarts the home screen from the owning fragment's
 * activity.
 */
package com.lorretec;

import android.content.DialogInterface;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Objects;

public final class ClearCacheListener implements DialogInterface.OnClickListener {
    public final SettingsFragment owner;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        SettingsFragment owner = this.owner;
        Objects.requireNonNull(owner);
        ConfigDao.InstanceHolder.INSTANCE.deleteAll();
        ToastUtils.showShort("接口缓存清理完毕");
        ActivityLauncher.startHome(owner.activity, false, false);
    }

    public ClearCacheListener(SettingsFragment owner) {
        this.owner = owner;
    }
}
