/*
 * Runs an engine callback with a holder's context and value, then reports back through shared
 * arrays. A RuntimeException from the callback is stored in errors[0] instead of propagating. When
 * notify is set, lock[1] becomes true and every thread waiting on the lock array is woken, so a
 * caller waiting on that array can loop until lock[1] is true and then read errors[0].
 */
package com.lorretec;

import java.util.Objects;

public final class CallbackRunner implements Runnable {
    public final AsyncCallSupport.JsEngineHolder task;
    public final AsyncCallSupport.EngineCallback callback;
    public final RuntimeException[] errors;
    public final Object[] lock;
    public final boolean notify;

    public CallbackRunner(AsyncCallSupport.JsEngineHolder holder, AsyncCallSupport.EngineCallback engineCallback, RuntimeException[] exceptions, boolean shouldNotify, Object[] locks) {
        this.task = holder;
        this.callback = engineCallback;
        this.errors = exceptions;
        this.notify = shouldNotify;
        this.lock = locks;
    }

    @Override
    public final void run() {
        AsyncCallSupport.JsEngineHolder holder = this.task;
        AsyncCallSupport.EngineCallback engineCallback = this.callback;
        RuntimeException[] exceptions = this.errors;
        boolean shouldNotify = this.notify;
        Object[] locks = this.lock;
        // Throws NullPointerException before the callback runs if no holder was given.
        Objects.requireNonNull(holder);
        try {
            engineCallback.invoke(holder.context, holder.getValue());
        } catch (RuntimeException e) {
            // Only RuntimeException is captured; an Error escapes run and skips the notification
            // below.
            exceptions[0] = e;
        }
        if (shouldNotify) {
            // Setting the flag and calling notifyAll under the array's monitor means a waiter that
            // checks lock[1] inside the same monitor cannot miss the signal.
            synchronized (locks) {
                locks[1] = Boolean.TRUE;
                ((Object)locks).notifyAll();
            }
        }
    }
}
