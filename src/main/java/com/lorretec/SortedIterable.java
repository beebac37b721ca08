/*
 * An Iterable that also reports the Comparator for its elements.
 */
package com.lorretec;

import java.util.Comparator;

public interface SortedIterable<T> extends Iterable<T>
{
    Comparator<? super T> comparator();
}
