package com.lorretec;

/**
 * The one activity tracker, made on first use.
 */
public final class StartupConfig {
    public static final ValueHolder2<ActivityLifecycleTracker> trackerLazy = CollectionUtils.lazy(new Function0<ActivityLifecycleTracker>() {
        @Override
        public ActivityLifecycleTracker invoke() {
            return new ActivityLifecycleTracker();
        }
    });
}
