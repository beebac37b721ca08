/*
 * Iterates a TransformingSequence lazily: each next pulls one element from the underlying iterator
 * and returns the transformer's result for it.
 */
package com.lorretec;

import java.util.Iterator;

public final class TransformingIterator implements Iterator, TagInterface {
    public final TransformingSequence sequence;
    public final Iterator iterator;

    public TransformingIterator(TransformingSequence sequence) {
        this.sequence = sequence;
        this.iterator = sequence.sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public Object next() {
        return ((UnaryFunction) this.sequence.transformer).invoke(this.iterator.next());
    }

    /**
     * Removal always throws, because the view is read-only.
     */
    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
