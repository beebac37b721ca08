/*
 * Instead of throwing, runs each task a thread pool refuses on a newly created cached thread pool.
 */
package com.lorretec;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class CachedThreadRejectionHandler implements RejectedExecutionHandler {

    public static final CachedThreadRejectionHandler INSTANCE = new CachedThreadRejectionHandler();

    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor exc) {
        // A new pool is created for each rejected task, and the rejecting executor is not used.
        Executors.newCachedThreadPool(Executors.defaultThreadFactory()).execute(r);
    }

}
