/*
 * Runs one invocation and hands the outcome back through shared arrays. `result[0]` gets the
 * return value and `errors[0]` a thrown `RuntimeException`. `result[1]` is set true under
 * `result`'s monitor.
 */
package com.lorretec;

import java.util.Objects;

public final class SyncResultRunnable implements Runnable {
    public final AsyncCallSupport.JsEngineHolder task;
    public final Object[] result;
    public final AsyncCallSupport.Invoker method;
    public final RuntimeException[] errors;

    @Override
    public final void run() {
        AsyncCallSupport.JsEngineHolder task = this.task;
        Object[] result = this.result;
        AsyncCallSupport.Invoker method = this.method;
        RuntimeException[] errors = this.errors;
        Objects.requireNonNull(task);
        try {
            result[0] = method.invoke(task.args, task.createArgs());
        } catch (RuntimeException e) {
            errors[0] = e;
        }
        // The flag is set after success and after a caught `RuntimeException` alike; `notifyAll`
        // wakes any thread waiting on `result`.
        synchronized (result) {
            result[1] = true;
            result.notifyAll();
        }
    }

    public SyncResultRunnable(AsyncCallSupport.JsEngineHolder task, Object[] result, AsyncCallSupport.Invoker method, RuntimeException[] errors) {
        this.task = task;
        this.result = result;
        this.method = method;
        this.errors = errors;
    }
}
