/*
 * Runnable that shows a short toast with message on host.context when showNow is set. Otherwise it
 * posts to host.handler a LoadQueue.ToastTask carrying the message, with the flags false and true.
 */
package com.lorretec;

import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    @Override
    public final void run() {
        LoadQueue host = this.host;
        boolean showImmediately = this.showNow;
        String msg = this.message;
        if (showImmediately) {
            Toast.makeText(host.context, msg, Toast.LENGTH_SHORT).show();
          return;
        }
        host.handler.post(new LoadQueue.ToastTask(host, msg, false, true));
    }

    public final LoadQueue host;
    public final boolean showNow;
    public final String message;

    public ToastRunnable(LoadQueue queue, boolean showImmediately, String text) {
        this.host = queue;
        this.showNow = showImmediately;
        this.message = text;
    }
}
