/*
 * Runnable that moves focus to the given AlertDialog's positive button; -1 is
 * DialogInterface.BUTTON_POSITIVE.
 */
package com.lorretec;

import androidx.appcompat.app.AlertDialog;

public final class FocusButtonRunnable implements Runnable {
    public final AlertDialog dialog;

    @Override
    public final void run() {
        var dialog = this.dialog;
        int settingsFlag = SettingsFragment.flag;
        dialog.getButton(-1).requestFocus();
    }

    public FocusButtonRunnable(AlertDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
