/*
 * Declares a collection that keeps a count for each distinct element. It supports adding and
 * removing a number of occurrences at once, setting a count directly, and two views: the distinct
 * elements, and entries that pair an element with its count.
 */
package com.lorretec;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.CompatibleWith;

import java.util.Collection;
import java.util.Set;

import javax.annotation.CheckForNull;

public interface Multiset<E> extends Collection<E> {

    int count(@CheckForNull @CompatibleWith("E") Object element);

    @CanIgnoreReturnValue
    int add(E element, int occurrences);

    @CanIgnoreReturnValue
    int remove(@CheckForNull @CompatibleWith("E") Object element, int occurrences);

    Set<E> elementSet();

    Set<Entry<E>> entrySet();

    @Override
    boolean contains(@CheckForNull Object element);

    @Override
    boolean containsAll(Collection<?> elements);

    @Override
    @CanIgnoreReturnValue
    boolean remove(@CheckForNull Object element);

    @CanIgnoreReturnValue
    int setCount(E element, int count);

    /**
     * Conditional form: takes oldCount as well as newCount and returns a boolean instead of a
     * count.
     */
    @CanIgnoreReturnValue
    boolean setCount(E element, int oldCount, int newCount);

    @Override
    int size();

    interface Entry<E> {
        E getElement();

        int getCount();
    }
}
