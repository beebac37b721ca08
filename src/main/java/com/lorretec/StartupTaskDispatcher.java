/*
 * Coordinates the completion of startup initializers. Each finished task calls dispatch, which
 * releases the main-thread wait if that task required it, passes the result to every dependent
 * child and counts the completion. needAwaitCount and awaitLatch are shared with whatever waits on
 * tasks that block the main thread, and completedCount decides when the whole run is done. When
 * the count reaches totalCount, dispatch logs a per-task timing table from StartupCostTimes. If a
 * listener was given, it also reports the total cost and the task list on the main thread.
 */
package com.lorretec;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

public final class StartupTaskDispatcher implements StartupDispatcher {
    /**
     * Incremented once per dispatch. While it is null every dispatch counts as 0, so the summary
     * runs only when totalCount is 0.
     */
    public AtomicInteger completedCount;

    public final ResultListener callback;

    /**
     * Shared count of tasks the main thread still waits for, decremented together with awaitLatch.
     */
    public final AtomicInteger needAwaitCount;

    /**
     * May be null; then only needAwaitCount is decremented.
     */
    public final CountDownLatch awaitLatch;

    /**
     * Number of counted dispatch calls at which the timing summary and the listener fire.
     */
    public final int totalCount;

    public final Context context;

    public StartupTaskDispatcher(Context context, AtomicInteger needAwaitCount, CountDownLatch awaitLatch, int totalCount, ResultListener callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(needAwaitCount, "needAwaitCount");
        this.context = context;
        this.needAwaitCount = needAwaitCount;
        this.awaitLatch = awaitLatch;
        this.totalCount = totalCount;
        this.callback = callback;
    }

    /**
     * Call once per finished initializer with its result. A second call for the same task counts
     * twice, and because the summary checks for equality, the count can reach totalCount early or
     * pass it without ever firing.
     */
    @Override
    public void dispatch(StartupInitializer<?> dependencyParent, Object result, StartupSortStore sortStore) {
        Intrinsics.checkNotNullParameter(dependencyParent, "dependencyParent");
        Intrinsics.checkNotNullParameter(sortStore, "sortStore");
        // Only tasks that hold the main thread's wait but are not created on it are released here;
        // tasks created on the main thread are not counted down on this path.
        if (dependencyParent.waitOnMainThread() && !dependencyParent.callCreateOnMainThread()) {
            needAwaitCount.decrementAndGet();
            CountDownLatch countDownLatch = awaitLatch;
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
        }
        // Children are looked up by the unique key of the parent's class. A parent with no entry
        // has no dependents, and a child key missing from startupMap is skipped.
        List<String> allChild = (List<String>) sortStore.startupChildrenMap.get(BufferFactory.getUniqueKey(dependencyParent.getClass()));
        if (allChild != null) {
            for (String childKey : allChild) {
                StartupInitializer<? extends Object> childStartup = sortStore.startupMap.get(childKey);
                if (childStartup != null) {
                    childStartup.onDependenciesCompleted(dependencyParent, result);
                    // onDependenciesCompleted runs first in both cases; then either the parent
                    // registers the child for manual dispatch or the child is notified at once.
                    if (dependencyParent.manualDispatch()) {
                        dependencyParent.registerDispatcher(childStartup);
                    } else {
                        childStartup.toNotify();
                    }
                }
            }
        }
        AtomicInteger atomicInteger = completedCount;
        int count = atomicInteger != null ? atomicInteger.incrementAndGet() : 0;
        // Uses equality, so the summary fires on the one dispatch that brings the count to
        // totalCount, such as the third of three.
        if (count == totalCount) {
            StartupCostTimes instance = StartupCostTimes.INSTANCE;
            StringBuilder builder = TextBuilder.builderOf("startup cost times detail:", "\n",
                    "|=================================================================");
            Iterable costTimes = StartupCostTimes.costTimesMap.values();
            Intrinsics.checkNotNullExpressionValue(costTimes, "costTimesMap.values");
            // Each model adds four rows: its name, the call-on-main-thread flag, the
            // wait-on-main-thread flag, and endTime minus startTime labelled ms.
            for (CostTimesModel model : (Iterable<CostTimesModel>) costTimes) {
                builder.append(TextBuilder.appendThenNew(builder, "\n", "|      Startup Name       |   ").append(model.name)
                        .toString());
                builder.append("\n");
                builder.append("| ----------------------- | --------------------------------------");
                builder.append(TextBuilder.appendThenNew(builder, "\n", "|   Call On Main Thread   |   ").append(model.callOnMainThread)
                        .toString());
                builder.append("\n");
                builder.append("| ----------------------- | --------------------------------------");
                builder.append(TextBuilder.appendThenNew(builder, "\n", "|   Wait On Main Thread   |   ").append(model.waitOnMainThread)
                        .toString());
                builder.append("\n");
                builder.append("| ----------------------- | --------------------------------------");
                builder.append(TextBuilder.appendThenNew(builder, "\n", "|       Cost Times        |   ")
                        .append(model.endTime - model.startTime).append(" ms").toString());
                builder.append("\n");
                builder.append("|=================================================================");
            }
            StringBuilder totalLine = TextBuilder.appendThenNew(builder, "\n", "| Total Main Thread Times |   ");
            // If the main phase has no end time yet, the current nanoTime is used instead. The
            // difference is divided by 1,000,000, so 1,250,000,000 minus 1,000,000,000 gives 250
            // ms.
            Long mainEnd = StartupCostTimes.mainEndTime;
            String detail = builder.append(totalLine.append(((mainEnd != null ? mainEnd.longValue() : System.nanoTime()) - StartupCostTimes.mainStartTime)
                    / 1000000L).append(" ms").toString()).append("\n")
                    .append("|=================================================================").toString();
            Intrinsics.checkNotNullExpressionValue(detail, "StringBuilder().apply(builderAction).toString()");
            StartupLogger.log(detail);
            if (callback != null) {
                // The listener runs on the main-thread executor and receives a new ArrayList of
                // the timing models, so later changes to costTimesMap do not change the list it
                // received.
                AppExecutors.getInstance().mainThreadExecutor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        StartupCostTimes instance = StartupCostTimes.INSTANCE;
                        Long endTime = StartupCostTimes.mainEndTime;
                        // Unlike the logged total, this cost is passed without dividing, in the
                        // same nanoTime units as mainStartTime.
                        long totalCost = (endTime != null ? endTime.longValue() : System.nanoTime()) - StartupCostTimes.mainStartTime;
                        Collection<CostTimesModel> values = StartupCostTimes.costTimesMap.values();
                        Intrinsics.checkNotNullExpressionValue(values, "StartupCostTimesUtils.costTimesMap.values");
                        callback.onResult(totalCost, new ArrayList<>(values));
                    }
                });
            }
        }
    }
}
