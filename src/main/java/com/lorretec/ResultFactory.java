/*
 * Zero-argument factory that builds a StartupTaskDispatcher from a StartupManager's context, wait
 * counter, latch, config listener and current number of startup tasks. Each invoke reads these
 * values again, so the size is the list size at the time of the call.
 */
package com.lorretec;

import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public final class ResultFactory extends Lambda<StartupTaskDispatcher> implements Function0<StartupTaskDispatcher> {
    public final StartupManager manager;

    public ResultFactory(StartupManager manager) {
        super(0);
        this.manager = manager;
    }

    @Override
    public final StartupTaskDispatcher invoke() {
        Context context = manager.context;
        AtomicInteger waitCount = manager.waitCount;
        CountDownLatch latch = manager.latch;
        int size = manager.startupList.size();
        return new StartupTaskDispatcher(context, waitCount, latch, size, manager.config.listener);
    }

}
