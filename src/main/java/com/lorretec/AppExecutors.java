/*
 * Builds one shared set of executors: a fixed-size pool for background work, a cached pool, and an
 * executor that posts to the Android main thread. getInstance returns the instance held by a lazy
 * holder that the factory fills.
 */
package com.lorretec;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppExecutors {
    public static final AppExecutors NONE = null;
    public static final ValueHolder2 lazyInstance = CollectionUtils.lazy(AppExecutorsFactory.INSTANCE);
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamped to 2..5. With 4 CPUs, min(3, 5) gives 3. With 1 CPU, min(0, 5) gives 0, which is
     * raised to 2. With 8 CPUs it stops at 5.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 5));
    public static final int MAX_POOL_SIZE = CORE_POOL_SIZE;

    public ThreadPoolExecutor threadPoolExecutor;
    public ExecutorService cachedExecutor;
    public Executor mainThreadExecutor;

    public AppExecutors() {
        // The queue is unbounded, so the pool never grows past its core size and only hands tasks
        // to the rejection handler once it stops accepting work.
        this.threadPoolExecutor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                5L,
                TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(),
                Executors.defaultThreadFactory(),
                CachedThreadRejectionHandler.INSTANCE
        );
        // Core threads also exit after 5 idle seconds, so an idle pool holds no threads.
        this.threadPoolExecutor.allowCoreThreadTimeOut(true);
        ExecutorService cachedExecutorService = Executors.newCachedThreadPool(Executors.defaultThreadFactory());
        this.cachedExecutor = cachedExecutorService;
        this.mainThreadExecutor = new MainThreadExecutor();
    }

    public static final AppExecutors getInstance() {
        return (AppExecutors) lazyInstance.getValue();
    }
}
