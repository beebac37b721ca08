package com.lorretec;

import java.util.Iterator;
import java.util.Objects;

import javax.annotation.CheckForNull;

public class ElementIterator<E> extends UnmodifiableIterator<E> {
    public final Iterator<Multiset.Entry<E>> entryIterator;
    @CheckForNull
    public E element;
    public int count;

    public ElementIterator(Iterator<Multiset.Entry<E>> entryIterator) {
        this.entryIterator = entryIterator;
    }

    @Override
    public boolean hasNext() {
        return count > 0 || entryIterator.hasNext();
    }

    @Override
    public E next() {
        if (count <= 0) {
            Multiset.Entry<E> entry = entryIterator.next();
            element = entry.getElement();
            count = entry.getCount();
        }
        count--;
        E result = element;
        Objects.requireNonNull(result);
        return result;
    }
}
