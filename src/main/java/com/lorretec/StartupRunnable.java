package com.lorretec;

import android.content.Context;

/**
 * Runs one start-up task once its dependencies are done, keeps its result and cost time, and
 * hands it to the dispatcher so the tasks waiting on it can go on.
 */
public final class StartupRunnable implements Runnable {
    public final Context context;
    public final StartupInitializer<?> startup;
    public final StartupSortStore sortStore;
    public final StartupDispatcher dispatcher;

    public StartupRunnable(Context context, StartupInitializer<?> startup, StartupSortStore sortStore, StartupDispatcher dispatcher) {
        this.context = context;
        this.startup = startup;
        this.sortStore = sortStore;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        startup.toWait();
        String name = startup.getClass().getSimpleName();
        StartupLogger.print(name + " being create.");
        CostTimesModel cost = new CostTimesModel(name, startup.callCreateOnMainThread(), startup.waitOnMainThread(),
                System.nanoTime() / 1000000L, 0, 16);
        Object result = startup.create(context);
        cost.endTime = System.nanoTime() / 1000000L;
        RegistryConfig config = ServiceRegistry.getInstance().config;
        if (config == null || config.openStatistics) {
            StartupCostTimes.costTimesMap.put(BufferFactory.getUniqueKey(startup.getClass()), cost);
        }
        ServiceRegistry.getInstance().serviceCache.put((Class) startup.getClass(), new ResultModel<>(result));
        StartupLogger.print(name + " was completed.");
        dispatcher.dispatch(startup, result, sortStore);
    }
}
