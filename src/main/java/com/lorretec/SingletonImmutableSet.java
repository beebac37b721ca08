/*
 * Immutable one-element collection. The non-null element is fixed at construction, and every query
 * answers from it directly: size 1, membership by the element's equals, and a hash equal to the
 * element's hash.
 */
package com.lorretec;

import java.util.Objects;

import javax.annotation.CheckForNull;

public final class SingletonImmutableSet<E> extends ImmutableCollectionBase<E> {
    public final transient E element;

    public SingletonImmutableSet(E element) {
        // Rejecting null here lets contains, hashCode and toString call the element's methods
        // without checks.
        Objects.requireNonNull(element);
        this.element = element;
    }

    @Override
    public ImmutableList<E> asList() {
        return ImmutableList.of(element);
    }

    @Override
    public boolean contains(@CheckForNull Object target) {
        return element.equals(target);
    }

    @Override
    public int copyIntoArray(Object[] dst, int offset) {
        // Writes exactly one slot and returns the next free offset; for example, offset 4 returns
        // 5.
        dst[offset] = element;
        return offset + 1;
    }

    @Override
    public final int hashCode() {
        return element.hashCode();
    }

    @Override
    public String toString() {
        String elementToString = String.valueOf(element.toString());
        // Capacity is the element text plus two brackets, so "a" becomes "[a]".
        return new StringBuilder(elementToString.length() + 2).append('[').append(elementToString).append(']').toString();
    }

    @Override
    public UnmodifiableIterator<E> iterator() {
        return new SingletonIterator(element);
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public int size() {
        return 1;
    }
}
