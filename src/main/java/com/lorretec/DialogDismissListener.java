package com.lorretec;

import android.content.DialogInterface;
import org.greenrobot.eventbus.EventBus;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final QuickSearchDialog dialog;

    public DialogDismissListener(QuickSearchDialog movieDialog) {
        this.dialog = movieDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        // The dialog registered itself with the bus; it stops getting events once closed.
        EventBus.getDefault().unregister(dialog);
    }
}
