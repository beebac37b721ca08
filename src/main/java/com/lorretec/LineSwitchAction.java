/*
 * Runs after a line switch: it restarts the home screen and shows a toast. The toast says to try
 * another home data source, or to switch the line again, if loading fails.
 */
package com.lorretec;

import com.blankj.utilcode.util.ToastUtils;

public final class LineSwitchAction implements Function0 {
    public final HomeFragment fragment;

    public LineSwitchAction(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke() {
        ActivityLauncher.startHome(this.fragment.getContext(), false, true);
        ToastUtils utils = new ToastUtils();
        utils.show("线路已切换，若加载数据失败可尝试切换首页数据源或者再次切换线路");
        return null;
    }
}
