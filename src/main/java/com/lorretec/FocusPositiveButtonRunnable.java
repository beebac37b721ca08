/*
 * Runnable that moves focus to an AlertDialog's positive button; index -1 is
 * DialogInterface.BUTTON_POSITIVE.
 */
package com.lorretec;

import androidx.appcompat.app.AlertDialog;

public final class FocusPositiveButtonRunnable implements Runnable {
    public final AlertDialog dialog;

    @Override
    public final void run() {
        AlertDialog dialog = this.dialog;
        dialog.getButton(-1).requestFocus();
    }

    public FocusPositiveButtonRunnable(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
