package com.lorretec;

/**
 * Told when a start-up task has finished, so that the tasks waiting on it can go on.
 */
public interface StartupDispatcher {
    void dispatch(StartupInitializer<?> dependencyParent, Object result, StartupSortStore sortStore);
}
