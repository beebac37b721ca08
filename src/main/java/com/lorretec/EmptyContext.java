/*
 * Singleton keyed context with no elements, so it acts as the identity when contexts are combined.
 * get always returns null, fold returns the initial value untouched, minusKey returns itself, and
 * plus returns the other context. readResolve returns INSTANCE, so deserialization yields the same
 * single object, and hashCode is a constant 0.
 */
package com.lorretec;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyContext implements KeyedHolder, Serializable {
    private static final long serialVersionUID = 0L;
    public static final EmptyContext INSTANCE = new EmptyContext();

    private final Object readResolve() {
        return INSTANCE;
    }

    public <R> R fold(R r, BinaryFunction<? super R, ? super KeyedHolder.Element, ? extends R> binaryFunction) {
        // The operation is never applied because there are no elements, but a null operation is
        // still rejected.
        Intrinsics.checkNotNullParameter(binaryFunction, "operation");
        return (R) r;
    }

    @Override
    public <E extends KeyedHolder.Element> E get(KeyedHolder.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public KeyedHolder minusKey(KeyedHolder.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    public KeyedHolder plus(KeyedHolder keyedHolder) {
        Intrinsics.checkNotNullParameter(keyedHolder, "context");
        return keyedHolder;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
