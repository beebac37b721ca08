package com.lorretec;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnDismissListener {

    public DialogDismissListener(MovieDialog movieDialog) {
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        mu0.OooO0O0().OooOO0o(this);
    }
}
