/*
 * Equality, hashing and text for multiset entries, built only from getElement and getCount.
 */
package com.lorretec;

import javax.annotation.CheckForNull;
import com.google.common.base.Objects;

public abstract class AbstractMultisetEntry<E> implements Multiset.Entry<E> {
    @Override
    public boolean equals(@CheckForNull Object object) {
        if (object instanceof Multiset.Entry) {
            Multiset.Entry<?> that = (Multiset.Entry<?>) object;
            return this.getCount() == that.getCount() && Objects.equal(this.getElement(), that.getElement());
        }
        return false;
    }

    @Override
    public int hashCode() {
        E e = getElement();
        // A null element hashes as 0; for example, element hash 6 with count 3 gives 6 ^ 3 = 5.
        return ((e == null) ? 0 : e.hashCode()) ^ getCount();
    }

    @Override
    public String toString() {
        String text = String.valueOf(getElement());
        int n = getCount();
        // Count 1 prints just the element, e.g. "a"; count 3 prints "a x 3".
        return (n == 1) ? text : (text + " x " + n);
    }
}
