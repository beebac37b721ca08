/*
 * Wraps an iterator of Map.Entry elements and yields each entry's value; a non-entry element
 * throws ClassCastException.
 */
package com.lorretec;

import java.util.Iterator;
import java.util.Map;

public class EntryValueIterator extends AbstractTransformingIterator {
    public EntryValueIterator(final Iterator iterator) {
        super(iterator);
    }

    @Override
    public Object transform(final Object o) {
        return ((Map.Entry) o).getValue();
    }
}
