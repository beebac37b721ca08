/*
 * Toggles whether a home tab is shown when its row in the bottom dialog's tab list is clicked, and
 * refuses to do so for the settings tab. It changes the clicked HomeTabBean in place and redraws
 * only that row.
 */
package com.lorretec;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.github.tvbox.osc.bean.HomeTabBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TabVisibilityClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final BottomDialog owner;

    public TabVisibilityClickListener(BottomDialog bottomDialog) {
        this.owner = bottomDialog;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        BottomDialog bottomDialog = this.owner;
        List<String> list = BottomDialog.tabKeys;
        Intrinsics.checkNotNullParameter(bottomDialog, "this$0");
        BaseQuickAdapter baseQuickAdapter = bottomDialog.tabAdapter;
        HomeTabBean homeTabBean = null;
        List data;
        // A missing adapter or data list yields null, and then the later steps skip both the
        // toggle and the refresh.
        HomeTabBean homeTabBean2 = (baseQuickAdapter == null || (data = baseQuickAdapter.data) == null) ? null : (HomeTabBean) data.get(position);
        if (Intrinsics.areEqual(homeTabBean2 == null ? null : homeTabBean2.tabId, "setting")) {
            ToastUtils.showLong("设置tab不支持隐藏");
            return;
        }
        BaseQuickAdapter baseQuickAdapter2 = bottomDialog.tabAdapter;
        List data2;
        if (!(baseQuickAdapter2 == null || (data2 = baseQuickAdapter2.data) == null)) {
            homeTabBean = (HomeTabBean) data2.get(position);
        }
        if (homeTabBean2 != null) {
            // Both variables hold the same list element, so the flag set below reads the
            // visibility just toggled: a visible tab becomes hidden with isModify true, and a
            // hidden one becomes visible with isModify false.
            homeTabBean2.visible = !homeTabBean2.visible;
        }
        if (homeTabBean != null) {
            homeTabBean.isModify = !homeTabBean.visible;
        }
        RecyclerView.Adapter adapter = bottomDialog.tabAdapter;
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }
}
