/*
 * Orders Comparable values in reverse of their natural comparison by calling b.compareTo(a), and
 * rejects null arguments. reversed() returns the shared NaturalOrdering instance instead of
 * wrapping this comparator.
 */
package com.lorretec;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class ReverseComparator implements Comparator {
    public static final ReverseComparator INSTANCE = new ReverseComparator();

    @Override // java.util.Comparator
    public int compare(Object first, Object second) {
        Comparable a = (Comparable) first;
        Comparable b = (Comparable) second;
        // checkNotNullParameter throws on null, so nulls are never ordered. Example: compare(1, 2)
        // returns 2.compareTo(1), which is positive, so 2 sorts before 1.
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return b.compareTo(a);
    }

    @Override // java.util.Comparator
    public final Comparator reversed() {
        return NaturalOrdering.INSTANCE;
    }
}
