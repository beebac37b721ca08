/*
 * A read-only list iterator whose cursor is an index between elements; subclasses supply only
 * get(int).
 */
package com.lorretec;

import java.util.NoSuchElementException;
import com.google.common.collect.UnmodifiableListIterator;
import com.google.common.base.Preconditions;

public abstract class IndexedListIterator<E> extends UnmodifiableListIterator<E>
{
    public int index;
    
    public final int size;
    
    public IndexedListIterator(final int size, final int index) {
        // Accepts index from 0 to size inclusive and throws IndexOutOfBoundsException otherwise.
        Preconditions.checkPositionIndex(index, size);
        this.size = size;
        this.index = index;
    }
    
    public abstract E get(final int p0);
    
    public final boolean hasNext() {
        return this.index < this.size;
    }
    
    public final boolean hasPrevious() {
        return this.index > 0;
    }
    
    public final E next() {
        if (this.hasNext()) {
            // Reads get(index) and then advances; with size 3 and index 2 it returns get(2) and
            // leaves index at 3.
            return this.get(this.index++);
        }
        throw new NoSuchElementException();
    }
    
    public final int nextIndex() {
        return this.index;
    }
    
    public final E previous() {
        if (this.hasPrevious()) {
            // Steps back first, so from index 3 it returns get(2), the same element the last next
            // returned.
            return this.get(--this.index);
        }
        throw new NoSuchElementException();
    }
    
    public final int previousIndex() {
        return this.index - 1;
    }
}
