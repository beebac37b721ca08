package com.lorretec;

/**
 * Receives the outcome of suspended work through resumeWith, and exposes its context through
 * getContext.
 */
public interface CoroutineContinuation<T> {
    KeyedHolder getContext();

    void resumeWith(Object obj);
}
