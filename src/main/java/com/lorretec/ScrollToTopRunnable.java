/*
 * Runnable that moves the owning file chooser dialog's list selection back to its first entry.
 */
package com.lorretec;

import com.obsez.android.lib.filechooser.ChooserDialog$2;

public final class ScrollToTopRunnable implements Runnable {

    public final ChooserDialog$2 owner;

    public ScrollToTopRunnable(ChooserDialog$2 chooserDialog$2) {
        this.owner = chooserDialog$2;
    }

    @Override
    public final void run() {
        this.owner.this$0._list.setSelection(0);
    }
}
