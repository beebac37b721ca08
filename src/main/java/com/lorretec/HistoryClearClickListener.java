/*
 * Supplies one shared dialog click listener whose onClick reads HistoryActivity's static
 * dialogState into a local.
 */
package com.lorretec;

import android.content.DialogInterface;

import com.github.tvbox.osc.ui.activity.HistoryActivity;

public final class HistoryClearClickListener implements DialogInterface.OnClickListener {
    /**
     * A single shared instance is enough because the class holds no state.
     */
    public static final HistoryClearClickListener INSTANCE = new HistoryClearClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int state = HistoryActivity.dialogState;
    }
}
