/*
 * Base for sets that refuse mutation. The single-element and bulk add, remove, retain and clear
 * methods inherited from AbstractSet are overridden to throw UnsupportedOperationException, so
 * subclasses supply only the read side, that is the iterator and size.
 */
package com.lorretec;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.DoNotCall;

import java.util.AbstractSet;
import java.util.Collection;

import javax.annotation.CheckForNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ImmutableAbstractSet<E> extends AbstractSet<E> {
    public ImmutableAbstractSet(DefaultConstructorMarker marker) {
    }

    @CanIgnoreReturnValue
    @DoNotCall("Always throws UnsupportedOperationException")
    @Deprecated
    @Override
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @CanIgnoreReturnValue
    @DoNotCall("Always throws UnsupportedOperationException")
    @Deprecated
    @Override
    public final boolean addAll(Collection<? extends E> newElements) {
        throw new UnsupportedOperationException();
    }

    @DoNotCall("Always throws UnsupportedOperationException")
    @Deprecated
    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @CanIgnoreReturnValue
    @DoNotCall("Always throws UnsupportedOperationException")
    @Deprecated
    @Override
    public final boolean remove(@CheckForNull Object object) {
        throw new UnsupportedOperationException();
    }

    /**
     * removeAll and retainAll throw even when the argument is empty and nothing would change.
     */
    @CanIgnoreReturnValue
    @DoNotCall("Always throws UnsupportedOperationException")
    @Deprecated
    @Override
    public final boolean removeAll(Collection<?> oldElements) {
        throw new UnsupportedOperationException();
    }

    @CanIgnoreReturnValue
    @DoNotCall("Always throws UnsupportedOperationException")
    @Deprecated
    @Override
    public final boolean retainAll(Collection<?> elementsToKeep) {
        throw new UnsupportedOperationException();
    }
}
