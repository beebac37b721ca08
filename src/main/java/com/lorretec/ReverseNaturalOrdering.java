/*
 * Singleton ordering that sorts comparables from largest to smallest. compare swaps the operands
 * of compareTo, and each min and max overload hands off to NaturalOrdering with the opposite
 * operation. readResolve maps deserialized copies back to INSTANCE.
 */
package com.lorretec;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Objects;
import com.google.common.collect.Ordering;

public final class ReverseNaturalOrdering extends Ordering<Comparable<?>> implements Serializable {
    private static final long serialVersionUID = 0L;
    public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

    private Object readResolve() {
        return ReverseNaturalOrdering.INSTANCE;
    }

    @Override
    public <S extends Comparable<?>> Ordering<S> reverse() {
        // Reversing the reversed natural order gives plain natural order.
        return Ordering.natural();
    }

    @Override
    public int compare(Comparable<?> left, Comparable<?> right) {
        Objects.requireNonNull(left);
        // Identical references return 0 without calling compareTo. Otherwise compare(1, 2) calls
        // 2.compareTo(1), which is positive, so 1 sorts after 2.
        return left == right ? 0 : ((Comparable)right).compareTo(left);
    }

    @Override
    public <E extends Comparable<?>> E max(E a, E b) {
        // The largest value in reversed order is the smallest in natural order, so max(3, 5)
        // returns 3.
        return (E) NaturalOrdering.INSTANCE.min(a, b);
    }

    @Override
    public <E extends Comparable<?>> E min(E a, E b) {
        // Likewise, min(3, 5) returns 5.
        return (E) NaturalOrdering.INSTANCE.max(a, b);
    }

    @Override
    public <E extends Comparable<?>> E max(E a, E b, E c, E... rest) {
        return (E) NaturalOrdering.INSTANCE.min(a, b, c, rest);
    }

    @Override
    public <E extends Comparable<?>> E min(E a, E b, E c, E... rest) {
        return (E) NaturalOrdering.INSTANCE.max(a, b, c, rest);
    }

    @Override
    public <E extends Comparable<?>> E max(Iterator<E> iterator) {
        return (E) NaturalOrdering.INSTANCE.min(iterator);
    }

    @Override
    public <E extends Comparable<?>> E min(Iterator<E> iterator) {
        return (E) NaturalOrdering.INSTANCE.max(iterator);
    }

    @Override
    public <E extends Comparable<?>> E max(Iterable<E> iterable) {
        return (E) NaturalOrdering.INSTANCE.min(iterable);
    }

    @Override
    public <E extends Comparable<?>> E min(Iterable<E> iterable) {
        return (E) NaturalOrdering.INSTANCE.max(iterable);
    }

    @Override
    public String toString() {
        return "Ordering.natural().reverse()";
    }
}
