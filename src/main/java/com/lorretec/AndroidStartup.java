/*
 * Gives start-up tasks a shared wait and notify mechanism. A latch sized to the number of declared
 * dependencies lets toWait block until each dependency has called toNotify. By default a task has
 * no dependencies, runs on the shared pool and is not dispatched manually.
 */
package com.lorretec;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

/**
 * Base of the start-up tasks: toWait blocks until every dependency has called toNotify, and tasks
 * off the main thread run on the shared pool.
 */
public abstract class AndroidStartup<T> implements StartupInitializer<T> {
    private CountDownLatch waitCountDown;

    /**
     * The latch is created on first use, and synchronized so toWait and toNotify share one latch.
     * A null dependency list gives a count of 0, so toWait returns at once.
     */
    private synchronized CountDownLatch latch() {
        if (waitCountDown == null) {
            List<?> dependencies = dependencies();
            waitCountDown = new CountDownLatch(dependencies == null ? 0 : dependencies.size());
        }
        return waitCountDown;
    }

    @Override
    public void toWait() {
        try {
            // If the thread is interrupted, the stack trace is printed and toWait returns without
            // waiting for the remaining dependencies.
            latch().await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toNotify() {
        // Once the count reaches zero, further calls have no effect.
        latch().countDown();
    }

    @Override
    public List<Class<? extends StartupInitializer<?>>> dependencies() {
        return null;
    }

    @Override
    public Executor createExecutor() {
        return AppExecutors.getInstance().threadPoolExecutor;
    }

    @Override
    public boolean manualDispatch() {
        return false;
    }

    @Override
    public void onDependenciesCompleted(StartupInitializer<?> initializer, Object result) {
    }

    @Override
    public void registerDispatcher(ThreadSyncHandle dispatcher) {
    }
}
