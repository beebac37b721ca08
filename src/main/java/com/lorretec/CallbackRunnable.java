/*
 * When run, passes the owner's result to the callback's onCreateResult. The result is fetched at
 * run time, not when the runnable is built.
 */
package com.lorretec;

public final class CallbackRunnable implements Runnable {
    public final FloatManager.CreateCallback callback;
    public final FloatManager owner;

    public CallbackRunnable(FloatManager.CreateCallback callback, FloatManager owner) {
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final void run() {
        FloatManager.CreateCallback callback = this.callback;
        FloatManager owner = this.owner;
        callback.onCreateResult(owner.getResult());
    }
}
