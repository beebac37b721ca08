/*
 * A callback type with a CoroutineContext and a resumeWith entry that takes the result as a plain
 * Object.
 */
package com.lorretec;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineContinuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}
