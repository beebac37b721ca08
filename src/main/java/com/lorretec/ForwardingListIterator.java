/*
 * A ListIterator base that cannot change its list: add and set are final and always throw
 * UnsupportedOperationException, so no subclass can enable them.
 */
package com.lorretec;

import com.google.errorprone.annotations.DoNotCall;

import java.util.ListIterator;

public abstract class ForwardingListIterator<E> extends UnmodifiableIterator<E> implements ListIterator<E> {

    @Override
    @Deprecated
    @DoNotCall("Always throws UnsupportedOperationException")
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    @DoNotCall("Always throws UnsupportedOperationException")
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }
}
