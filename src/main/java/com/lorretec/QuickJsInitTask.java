/*
 * Creates a QuickJS context in holder[0], then, under the holder's lock, sets holder[1] to TRUE
 * and wakes a thread waiting on the holder.
 */
package com.lorretec;

import com.github.tvbox.quickjs.QuickJSContext;

public final class QuickJsInitTask implements Runnable {

    public final Object[] holder;

    public QuickJsInitTask(Object[] holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder[0] = QuickJSContext.create();
        synchronized (holder) {
            holder[1] = Boolean.TRUE;
            holder.notify();
        }
    }
}
