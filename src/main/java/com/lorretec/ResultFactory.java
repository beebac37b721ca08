package com.lorretec;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public final class ResultFactory extends wk0<StartupTaskDispatcher> implements pj0<StartupTaskDispatcher> {
    public final mb0 manager;

    public ResultFactory(mb0 manager) {
        super(0);
        this.manager = manager;
    }

    @Override
    public final StartupTaskDispatcher invoke() {
        Context context = manager.OooO0OO;
        AtomicInteger waitCount = manager.OooO0o0;
        CountDownLatch latch = manager.OooO00o;
        // Only the number of tasks reaches the dispatcher, not the tasks themselves.
        int size = manager.OooO0Oo.size();
        // Throws NullPointerException early if this value is null, even though it is not passed
        // on.
        Objects.requireNonNull(manager.OooO0o);
        return new StartupTaskDispatcher(context, waitCount, latch, size, null);
    }

}
