package com.lorretec;

/**
 * Settings of one start-up run: log level, how long await() may block the main thread, a listener
 * for the cost times, and whether cost times are kept.
 */
public final class RegistryConfig {
    public final LogLevel level;
    public final long timeoutMs;
    public final ResultListener listener;
    public final boolean openStatistics;

    public RegistryConfig(LogLevel level, long timeoutMs, ResultListener listener, boolean openStatistics) {
        this.level = level;
        this.timeoutMs = timeoutMs;
        this.listener = listener;
        this.openStatistics = openStatistics;
    }
}
