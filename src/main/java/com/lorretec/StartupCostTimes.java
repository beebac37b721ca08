package com.lorretec;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Times of the last start-up: main-thread start and end in nanoseconds, and each task's cost by
 * class name.
 */
public final class StartupCostTimes {
    public static final StartupCostTimes INSTANCE = new StartupCostTimes();
    public static long mainStartTime;
    public static Long mainEndTime;
    public static final ConcurrentHashMap<String, CostTimesModel> costTimesMap = new ConcurrentHashMap<>();
}
