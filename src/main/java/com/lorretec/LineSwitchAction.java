package com.lorretec;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Restarts home after a line switch, then toasts a hint to retry or switch again.
 */
public final class LineSwitchAction implements Function0 {
    public final HomeFragment this$0;

    public LineSwitchAction(HomeFragment homeFragment) {
        this.this$0 = homeFragment;
    }

    @Override
    public final Object invoke() {
        ActivityLauncher.startHome(this.this$0.getContext(), false, true);
        ToastUtils utils = new ToastUtils();
        utils.show("线路已切换，若加载数据失败可尝试切换首页数据源或者再次切换线路");
        return null;
    }
}
