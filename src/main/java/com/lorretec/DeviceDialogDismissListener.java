package com.lorretec;

import android.content.DialogInterface;

/**
 * The device dialog closed by the user (back key, outside touch): ends the device search for it
 * as its own dismiss does, unless that already ran.
 */
public class DeviceDialogDismissListener implements DialogInterface.OnDismissListener {
    public final DlnaDeviceDialog dialog;

    public DeviceDialogDismissListener(DlnaDeviceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (DeviceServices.Holder.INSTANCE.isRegistered(dialog.deviceListener)) {
            dialog.dismiss();
        }
    }
}
