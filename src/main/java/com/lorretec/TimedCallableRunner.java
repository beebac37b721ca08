package com.lorretec;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class TimedCallableRunner implements Runnable {
    public final LiveFloatHelper helper;
    public final Callable callable;

    public TimedCallableRunner(LiveFloatHelper liveFloatHelper, Callable callable) {
        this.helper = liveFloatHelper;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            // Thread.interrupted also clears the flag. An interrupted thread skips the work.
            if (!Thread.interrupted()) {
                // wait at most 30 seconds for the callable's result
                Future future = helper.executor.submit(callable);
                Object result;
                try {
                    result = future.get(30L, TimeUnit.SECONDS);
                } finally {
                    future.cancel(true);
                }
                // Only String results reach the handler. Timeouts and failures are printed and
                // dropped; a timed-out task is cancelled.
                if (result instanceof String) {
                    helper.handler.post(new ResultRunnable(helper, result));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
