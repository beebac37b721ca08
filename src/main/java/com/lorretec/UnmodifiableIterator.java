/*
 * Base for read-only iterators: remove is final and always throws, so subclasses only supply
 * hasNext and next.
 */
package com.lorretec;

import com.google.errorprone.annotations.DoNotCall;

import java.util.Iterator;

public abstract class UnmodifiableIterator<E extends Object> implements Iterator<E> {
    @Override
    @DoNotCall("Always throws UnsupportedOperationException")
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
