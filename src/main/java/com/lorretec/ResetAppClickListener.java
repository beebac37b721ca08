/*
 * When the reset dialog is confirmed, deletes the cache directory, the files directory, shared
 * preferences, config records and Hawk storage. It also starts ResetTask on a new thread, releases
 * the live channel repository and restarts HomeActivity as a fresh task.
 */
package com.lorretec;

import android.content.DialogInterface;
import android.content.Intent;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.tvbox.osc.ui.activity.HomeActivity;
import com.orhanobut.hawk.Hawk;

import java.io.File;

public final class ResetAppClickListener implements DialogInterface.OnClickListener {
    public final SettingsFragment owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsFragment fragment = this.owner;
        ViewUtils.reset();
        // 删除缓存、文件与配置目录
        FileUtils.delete(ViewUtils.getApp().getCacheDir());
        FileUtils.delete(ViewUtils.getApp().getFilesDir());
        // shared_prefs sits next to the files directory under the app's data directory, so it is
        // found through the parent of getFilesDir.
        FileUtils.delete(new File(ViewUtils.getApp().getFilesDir().getParent(), "shared_prefs"));
        ConfigDao.InstanceHolder.INSTANCE.deleteAll();
        // ResetTask runs on its own thread and is not awaited; the steps below continue right
        // away.
        new Thread(ResetTask.INSTANCE).start();
        Hawk.deleteAll();
        ToastUtils.showShort("重置App完毕");
        LiveChannelRepository.release();
        Intent intent = new Intent(fragment.activity, HomeActivity.class);
        // Together these flags clear the existing task and back stack, so HomeActivity starts as
        // the only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
    }

    public ResetAppClickListener(SettingsFragment fragment) {
        this.owner = fragment;
    }
}
