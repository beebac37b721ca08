/*
 * Guava AbstractIterator that yields only the elements of the wrapped iterator for which the
 * predicate's apply returns true, skipping the rest lazily.
 */
package com.lorretec;

import java.util.Iterator;

import javax.annotation.CheckForNull;
import com.google.common.collect.AbstractIterator;

public class FilteredIterator extends AbstractIterator {
    public final Iterator iterator;
    public final Predicate predicate;

    public FilteredIterator(Iterator iterator, Predicate predicate) {
        this.iterator = iterator;
        this.predicate = predicate;
    }

    @Override
    @CheckForNull
    public Object computeNext() {
        while (this.iterator.hasNext()) {
            Object element = this.iterator.next();
            if (this.predicate.apply(element)) {
                return element;
            }
        }

        // When the source runs dry, endOfData marks the iterator finished, and AbstractIterator
        // ignores the null returned after it.
        this.endOfData();
        return null;
    }
}
