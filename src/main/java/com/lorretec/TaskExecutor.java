/*
 * A lazily created singleton TaskExecutor that forwards all four operations to a replaceable
 * delegate, by default a DefaultTaskExecutor. Two static Executors route work through getInstance,
 * one to disk IO and one to the main thread. Because of this, they always use whichever delegate
 * is current at call time.
 */
package com.lorretec;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.DefaultTaskExecutor;

import java.util.concurrent.Executor;

public class TaskExecutor extends androidx.arch.core.executor.TaskExecutor {
    /**
     * Each task goes to executeOnDiskIO. Any ordering between tasks depends on the current
     * delegate.
     */
    public static final Executor SERIAL_EXECUTOR = new Executor() {
        @Override
        public void execute(@NonNull Runnable runnable) {
            getInstance().executeOnDiskIO(runnable);
        }
    };

    public static final Executor MAIN_EXECUTOR = new Executor() {
        @Override
        public void execute(@NonNull Runnable runnable) {
            getInstance().postToMainThread(runnable);
        }
    };

    /**
     * 将此属性的字段设置为 volatile，以便线程之间会维持顺序
     */
    public static volatile TaskExecutor instance;

    @NonNull
    public static androidx.arch.core.executor.TaskExecutor getInstance() {
        // The fast path reads the volatile field without locking once the instance exists.
        if (instance != null) {
            return instance;
        }

        synchronized (TaskExecutor.class) {
            // Checked again under the lock, so threads racing on the first call create just one
            // instance.
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }
        return instance;
    }

    public final androidx.arch.core.executor.TaskExecutor defaultTaskExecutor = new DefaultTaskExecutor();

    /**
     * A public, non-final field. Replacing it redirects every later call, including those made
     * through both static Executors.
     */
    public androidx.arch.core.executor.TaskExecutor delegate = defaultTaskExecutor;

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void executeOnMainThread(Runnable runnable) {
        delegate.executeOnMainThread(runnable);
    }
}
