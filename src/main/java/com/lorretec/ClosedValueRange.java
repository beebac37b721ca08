/*
 * Read-only range of comparable values that exposes its start and its inclusive end.
 */
package com.lorretec;

public interface ClosedValueRange<T extends Comparable<? super T>> {
    T getEndInclusive();

    T getStart();
}
