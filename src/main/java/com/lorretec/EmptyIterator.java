package com.lorretec;

import java.util.Iterator;
import java.util.NoSuchElementException;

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
        BufferFactory.checkState(false, "no calls to next() since the last call to remove()");
    }
}
