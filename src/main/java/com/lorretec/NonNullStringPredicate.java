/*
 * Shared predicate that is true for non-null arguments; a non-String argument fails the cast with
 * ClassCastException.
 */
package com.lorretec;

public final class NonNullStringPredicate implements Predicate {
    public static final NonNullStringPredicate INSTANCE = new NonNullStringPredicate();

    @Override
    public final boolean apply(Object obj) {
        return (String) obj != null;
    }
}
