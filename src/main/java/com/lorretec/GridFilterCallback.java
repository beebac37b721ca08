package com.lorretec;

import com.github.tvbox.osc.ui.dialog.GridFilterDialog;

/**
 * Filter dialog callback bound to one GridFragment; it declares no methods itself.
 */
public final class GridFilterCallback implements GridFilterDialog.Callback {
    public final GridFragment fragment;

    public GridFilterCallback(GridFragment gridFragment) {
        this.fragment = gridFragment;
    }
}
