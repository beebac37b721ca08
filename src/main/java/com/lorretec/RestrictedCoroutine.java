/*
 * Coroutine base bound to the empty context. The constructor rejects a completion whose context is
 * not the EmptyContext instance, compared by identity, but accepts a null completion; getContext
 * always returns that same instance.
 */
package com.lorretec;

public abstract class RestrictedCoroutine extends CoroutineImpl {
    public RestrictedCoroutine(CoroutineContinuation<Object> completion) {
        super(completion);
        if (completion != null && completion.getContext() != EmptyContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public KeyedHolder getContext() {
        return EmptyContext.INSTANCE;
    }
}
