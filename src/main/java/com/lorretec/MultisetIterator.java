/*
 * Iterates a Multiset element by element, returning each entry's element once per count. remaining
 * counts the copies left in the current entry. totalCount tracks the entry's count for removal,
 * and canRemove allows one remove per next.
 */
package com.lorretec;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

import javax.annotation.CheckForNull;
import com.google.common.base.Preconditions;

public final class MultisetIterator<E extends Object> implements Iterator<E> {
    public final Multiset<E> multiset;
    public final Iterator<Multiset.Entry<E>> entryIterator;
    @CheckForNull
    public Multiset.Entry<E> currentEntry;
    public int remaining;
    public int totalCount;
    public boolean canRemove;

    public MultisetIterator(Multiset<E> multiset, Iterator<Multiset.Entry<E>> entryIterator) {
        this.multiset = multiset;
        this.entryIterator = entryIterator;
    }

    @Override
    public boolean hasNext() {
        return this.remaining > 0 || this.entryIterator.hasNext();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Each entry is fetched only after the previous entry's copies are used up; an entry with
        // count 3 yields its element on three calls.
        if (this.remaining == 0) {
            Multiset.Entry<E> currentEntry = this.entryIterator.next();
            this.currentEntry = currentEntry;
            this.totalCount = currentEntry.getCount();
            this.remaining = this.totalCount;
        }
        this.remaining--;
        this.canRemove = true;
        Multiset.Entry<E> entry = this.currentEntry;
        Objects.requireNonNull(entry);
        return entry.getElement();
    }

    @Override
    public void remove() {
        Preconditions.checkState(this.canRemove, "no calls to next() since the last call to remove()");
        // When one copy is left, the whole entry is dropped through the entry iterator; otherwise
        // one occurrence is removed from the multiset.
        if (this.totalCount == 1) {
            this.entryIterator.remove();
        } else {
            Multiset<E> multiset = this.multiset;
            Multiset.Entry<E> entry = this.currentEntry;
            Objects.requireNonNull(entry);
            multiset.remove(entry.getElement());
        }
        // For example, removing after the first of three copies takes totalCount from 3 to 2, so a
        // later remove goes through the multiset again.
        this.totalCount--;
        this.canRemove = false;
    }
}
