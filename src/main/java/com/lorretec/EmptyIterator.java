package com.lorretec;

import java.util.Iterator;
import java.util.NoSuchElementException;
import com.google.common.base.Preconditions;

public enum EmptyIterator implements Iterator<Object> {
    INSTANCE;

    @Override // java.util.Iterator
    public boolean hasNext() {
        return false;
    }

    @Override // java.util.Iterator
    public Object next() {
        throw new NoSuchElementException();
    }

    @Override // java.util.Iterator
    public void remove() {
        Preconditions.checkState(false, "no calls to next() since the last call to remove()");
    }
}
