/*
 * Abstract collection base whose static factories take elements with no Comparable bound and all
 * throw UnsupportedOperationException. @DoNotCall lets Error Prone reject such calls at compile
 * time, and each message names the form to use instead.
 */
package com.lorretec;

import com.google.errorprone.annotations.DoNotCall;

public abstract class SortedImmutableSet<E> extends ImmutableCollectionBase<E>
{
    /**
     * Throws on every call; the message points to naturalOrder.
     */
    @Deprecated
    @DoNotCall("Use naturalOrder")
    public static <E> ImmutableSortedSet.Builder<E> builder()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws whatever expectedSize is passed.
     */
    @Deprecated
    @DoNotCall("Use naturalOrder (which does not accept an expected size)")
    public static <E> ImmutableSortedSet.Builder<E> builderWithExpectedSize(final int expectedSize)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws for any array, empty or null included, because the elements are never examined.
     */
    @Deprecated
    @DoNotCall("Pass parameters of type Comparable")
    public static <E> ImmutableSortedSet<E> copyOf(final E[] elements)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * These overloads take one to five elements, and each one throws before looking at its
     * arguments.
     */
    @Deprecated
    @DoNotCall("Pass a parameter of type Comparable")
    public static <E> ImmutableSortedSet<E> of(final E element)
    {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @DoNotCall("Pass parameters of type Comparable")
    public static <E> ImmutableSortedSet<E> of(final E element, final E element2)
    {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @DoNotCall("Pass parameters of type Comparable")
    public static <E> ImmutableSortedSet<E> of(final E element, final E element2, final E element3)
    {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @DoNotCall("Pass parameters of type Comparable")
    public static <E> ImmutableSortedSet<E> of(final E element, final E element2, final E element3, final E element4)
    {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @DoNotCall("Pass parameters of type Comparable")
    public static <E> ImmutableSortedSet<E> of(final E element, final E element2, final E element3, final E element4, final E element5)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Six or more elements, with the rest in the varargs array; throws the same way.
     */
    @Deprecated
    @DoNotCall("Pass parameters of type Comparable")
    public static <E> ImmutableSortedSet<E> of(final E element, final E element2, final E element3, final E element4, final E element5, final E element6, final E... remaining)
    {
        throw new UnsupportedOperationException();
    }
}
