package com.lorretec;

import com.github.tvbox.osc.ui.dialog.GridFilterDialog;

/**
 * Filter dialog callback bound to one GridFragment: a changed filter reloads its first page.
 */
public final class GridFilterCallback implements GridFilterDialog.Callback {
    public final GridFragment fragment;

    public GridFilterCallback(GridFragment gridFragment) {
        this.fragment = gridFragment;
    }

    @Override
    public void onFilterChanged() {
        fragment.page = 1;
        fragment.loadData();
    }
}
