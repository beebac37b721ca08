/*
 * Runs a Callable on the view model's executor, waits for its result and posts that result to the
 * view model's result holder through postValue, so the thread that triggers the work need not be
 * the one that receives the value.
 */
package com.lorretec;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class AsyncRunnable implements Runnable {
    public final Callable callableTask;
    public final LiveViewModel liveViewModel;

    public AsyncRunnable(LiveViewModel liveViewModel, Callable callable) {
        this.liveViewModel = liveViewModel;
        this.callableTask = callable;
    }

    @Override
    public final void run() {
        LiveViewModel liveViewModel = this.liveViewModel;
        Callable callable = this.callableTask;
        // This check sits outside the try, so a null view model throws out of run instead of being
        // printed.
        Objects.requireNonNull(liveViewModel);
        try {
            // Thread.interrupted also clears the flag, and an already interrupted thread submits
            // nothing.
            if (Thread.interrupted()) {
                return;
            }
            // Waits at most 30 seconds. On timeout, failure or interruption, the task is cancelled,
            // the stack trace is printed and nothing is posted.
            Future future = liveViewModel.executor.submit(callable);
            try {
                liveViewModel.resultLiveData.postValue(future.get(30L, TimeUnit.SECONDS));
            } finally {
                future.cancel(true);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
