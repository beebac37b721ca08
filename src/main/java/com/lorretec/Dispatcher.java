/*
 * Defines a coroutine context element that dispatches and wraps CoroutineContinuation objects,
 * found under the InstanceHolder.INSTANCE key. INITIAL_STATE is fixed at 0 by createInitialState.
 */
package com.lorretec;

import kotlin.coroutines.CoroutineContext;

public interface Dispatcher extends CoroutineContext.Element {
    int INITIAL_STATE = createInitialState();

    static int createInitialState() {
        return 0;
    }

    void dispatch(CoroutineContinuation<?> coroutineContinuation);

    <T> CoroutineContinuation<T> wrap(CoroutineContinuation<? super T> continuation);

    final class InstanceHolder implements CoroutineContext.Key<Dispatcher> {
        public static final InstanceHolder INSTANCE = new InstanceHolder();
    }
}
