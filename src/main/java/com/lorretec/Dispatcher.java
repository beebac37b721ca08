package com.lorretec;

public interface Dispatcher extends KeyedHolder.Element {
    int INITIAL_STATE = createInitialState();

    static int createInitialState() {
        return 0;
    }

    void dispatch(CoroutineContinuation<?> coroutineContinuation);

    <T> CoroutineContinuation<T> wrap(CoroutineContinuation<? super T> continuation);

    final class InstanceHolder implements KeyedHolder.Key<Dispatcher> {
        public static final InstanceHolder INSTANCE = new InstanceHolder();
    }
}
