package com.lorretec;

/**
 * Empties the app's Room tables (history, collect, drives); Room wants this off the main thread.
 */
public final class ResetTask implements Runnable {
    public static final ResetTask INSTANCE = new ResetTask();

    @Override
    public void run() {
        AppDataManager.getInstance().database.clearAllTables();
    }
}
