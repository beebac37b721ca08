/*
 * Startup component that builds a T from a Context, declares the initializer classes it depends
 * on, supplies its executor and receives each dependency's result.
 */
package com.lorretec;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

public interface StartupInitializer<T> extends ThreadSyncHandle {
    T create(Context context);
    List<Class<? extends StartupInitializer<?>>> dependencies();
    Executor createExecutor();
    boolean manualDispatch();
    void onDependenciesCompleted(StartupInitializer<?> initializer, Object result);
    void registerDispatcher(ThreadSyncHandle dispatcher);
}
