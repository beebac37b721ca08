/*
 * Thread-safe lazy value: `InstanceHolder.INSTANCE` in the volatile `_value` marks "not computed".
 * `getValue` runs the initializer at most once under `lock`, or under the instance itself when no
 * lock is given. The initializer reference is then cleared.
 */
package com.lorretec;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SynchronizedLazyImpl<T> implements ValueHolder2<T>, Serializable {
    private volatile Object _value;
    private Function0<? extends T> initializer;
    private final Object lock;

    /**
     * Java serialization calls this hook, so writing computes the value and stores a
     * `SerializedLazy` instead.
     */
    private final Object writeReplace() {
        return new SerializedLazy<T>(getValue());
    }

    @Override
    public T getValue() {
        T result;
        Object obj = _value;
        InstanceHolder instanceHolder = InstanceHolder.INSTANCE;
        // Lock-free path once a value is set.
        if (obj != instanceHolder) {
            return (T) obj;
        } else {
            synchronized (lock) {
                Object obj2 = _value;
                // Re-checked under the lock, since another thread may have set the value
                // meanwhile.
                if (obj2 == instanceHolder) {
                    Function0<? extends T> function0 = initializer;
                    // If this throws, `_value` keeps the marker and the next call retries.
                    T result2 = function0.invoke();
                    result = result2;
                    _value = result2;
                    initializer = null;
                } else {
                    result = (T) obj2;
                }
            }

            return result;
        }
    }

    public boolean isInitialized() {
        return _value != InstanceHolder.INSTANCE;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    public SynchronizedLazyImpl(Function0<? extends T> initializer, Object lock) {
        this.initializer = initializer;
        this._value = InstanceHolder.INSTANCE;
        this.lock = lock == null ? this : lock;
    }

    public SynchronizedLazyImpl(Function0<? extends T> function0, Object lock, int n, DefaultConstructorMarker marker) {
        // Bit 2 of `n` drops the given lock, so the instance locks on itself.
        this(function0, (n & 2) != 0 ? null : lock);
    }
}
