package com.lorretec;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

import javax.annotation.CheckForNull;

public final class MultisetIterator<E extends Object> implements Iterator<E> {
    public final o40<E> multiset;
    public final Iterator<o40.OooO00o<E>> entryIterator;
    @CheckForNull
    public o40.OooO00o<E> currentEntry;
    public int remaining;
    public int totalCount;
    public boolean canRemove;

    public MultisetIterator(o40<E> multiset, Iterator<o40.OooO00o<E>> entryIterator) {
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
        if (this.remaining == 0) {
            o40.OooO00o<E> currentEntry = this.entryIterator.next();
            this.currentEntry = currentEntry;
            this.totalCount = currentEntry.getCount();
            this.remaining = this.totalCount;
        }
        this.remaining--;
        this.canRemove = true;
        o40.OooO00o<E> entry = this.currentEntry;
        Objects.requireNonNull(entry);
        return entry.getElement();
    }

    @Override
    public void remove() {
        CollectionUtils.checkRemove(this.canRemove, "no calls to next() since the last call to remove()");
        if (this.totalCount == 1) {
            this.entryIterator.remove();
        } else {
            o40<E> multiset = this.multiset;
            o40.OooO00o<E> entry = this.currentEntry;
            Objects.requireNonNull(entry);
            multiset.remove(entry.getElement());
        }
        this.totalCount--;
        this.canRemove = false;
    }
}
