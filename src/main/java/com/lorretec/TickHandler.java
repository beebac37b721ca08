/*
 * Once any message arrives, the handler queues a new message to itself 1000 ms later, so ticks
 * repeat on its looper.
 */
package com.lorretec;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class TickHandler extends Handler {
    public TickHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        this.sendMessageDelayed(this.obtainMessage(), 1000);
    }
}
