package com.lorretec;

import java.io.Serializable;

/**
 * What a SynchronizedLazyImpl is written as: its value, already computed.
 */
public final class SerializedLazy<T> implements ValueHolder2<T>, Serializable {
    private final T value;

    public SerializedLazy(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
