/*
 * Long-click handler for the settings fragment that stores the default home tab list in Hawk and
 * posts EventMessage 18 on the default EventBus. It then sets the fragment's tab order label to 默认
 * (default) and shows a confirmation toast.
 */
package com.lorretec;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.Objects;
import org.greenrobot.eventbus.EventBus;

public final class ResetTabOrderListener implements View.OnLongClickListener {
    public final SettingsFragment tabHost;

    public ResetTabOrderListener(SettingsFragment tabHost) {
        this.tabHost = tabHost;
    }

    @Override
    public final boolean onLongClick(View v) {
        SettingsFragment settingsFragment = tabHost;
        Objects.requireNonNull(settingsFragment);
        // 重置tab顺序
        Hawk.put("home_tab_list", HomeTabs.createDefaultTabs());
        EventBus.getDefault().post(new EventMessage(18));
        settingsFragment.tabOrderText.setText("默认");
        ToastUtils.showShort("已经重置tab排序");
        // Returning true consumes the long click, so the view does not also fire a normal click.
        return true;
    }
}
