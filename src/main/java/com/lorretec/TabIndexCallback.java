/*
 * Handles a choice made in the bottom dialog's selector for one home tab row. It stores the chosen
 * value as that tab's index, flags whether it differs from the earlier index, refreshes the row
 * and closes the dialog.
 */
package com.lorretec;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.bean.HomeTabBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TabIndexCallback implements DiffAdapter.ItemList {

    public final BottomDialog owner;
    public final int tabPosition;

    public TabIndexCallback(BottomDialog owner, int tabPosition) {
        this.owner = owner;
        this.tabPosition = tabPosition;
    }

    @Override
    public void onSelected(Object value, int tabIndex) {
        String text = (String) value;
        HomeTabAdapter tabAdapter = this.owner.tabAdapter;
        Integer newIndex = null;
        List list;
        HomeTabBean bean;
        // If the adapter or its data list is missing, the bean stays null and every bean update
        // below is skipped.
        if (tabAdapter != null && (list = tabAdapter.data) != null) {
            bean = (HomeTabBean) list.get(this.tabPosition);
        } else {
            bean = null;
        }

        Integer oldIndex = bean != null ? Integer.valueOf(bean.tabIndex) : null;

        if (text != null) {
            // The selected text must be a decimal integer, or parseInt throws
            // NumberFormatException.
            newIndex = Integer.parseInt(text);
        }

        if (bean != null) {
            bean.tabIndex = tabIndex;
        }

        if (bean != null) {
            // isModify is true when the parsed value differs from the index held before this call.
            // With an old index of 2 and text "2", it is false.
            bean.isModify = !Intrinsics.areEqual(oldIndex, newIndex);
        }

        if (bean != null) {
            bean.tabIndex = newIndex;
        }

        RecyclerView.Adapter adapter = this.owner.tabAdapter;
        if (adapter != null) {
            adapter.notifyItemChanged(this.tabPosition);
        }

        Dialog dialog = this.owner.selectDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public String getDisplay(Object value) {
        return String.valueOf((String) value);
    }
}
