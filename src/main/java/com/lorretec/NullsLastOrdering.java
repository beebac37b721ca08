/*
 * Wraps an ordering so that nulls sort after every non-null value, and delegates non-null pairs to
 * the wrapped ordering. The nulls-first, nulls-last and reverse methods return equivalent
 * orderings rather than stacking wrappers. Equality depends only on the wrapped ordering.
 */
package com.lorretec;

import java.io.Serializable;

import javax.annotation.CheckForNull;
import com.google.common.collect.Ordering;

public final class NullsLastOrdering<T> extends Ordering<T> implements Serializable {
    private static final long serialVersionUID = 0L;
    public final Ordering<? super T> ordering;

    public NullsLastOrdering(Ordering<? super T> ordering) {
        this.ordering = ordering;
    }

    @Override
    public int compare(@CheckForNull T left, @CheckForNull T right) {
        // Identical references, including two nulls, compare equal before any null check runs.
        if (left == right) {
            return 0;
        } else if (left == null) {
            // Nulls sort after every non-null value
            return 1;
        } else if (right == null) {
            return -1;
        }
        return ordering.compare(left, right);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <S extends T> Ordering<S> nullsFirst() {
      // Nulls-first is applied to the wrapped ordering directly, which drops this wrapper.
      return (Ordering<S>) ordering.nullsFirst();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <S extends T> Ordering<S> nullsLast() {
      // The ordering is already nulls-last, so it returns itself.
      return (Ordering<S>) this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <S extends T> Ordering<S> reverse() {
        // Reversing also swaps where nulls go: the wrapped order is reversed and nulls move to the
        // front.
        return (Ordering<S>) ordering.reverse().nullsFirst();
    }

    @Override
    public boolean equals(@CheckForNull Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof NullsLastOrdering) {
            NullsLastOrdering<?> that = (NullsLastOrdering<?>) object;
            return this.ordering.equals(that.ordering);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR with a fixed constant makes this hash differ from the wrapped ordering's own hash.
        return ordering.hashCode() ^ 0xc9177248;
    }

    @Override
    public String toString() {
        return ordering + ".nullsLast()";
    }
}
