/*
 * Array-backed read-only list: index i reads elements[offset + i], so offset 2 and index 1 read
 * elements[3], and an index past the array throws ArrayIndexOutOfBoundsException; EMPTY wraps a
 * zero-length array.
 */
package com.lorretec;

public final class RegularImmutableList<E> extends c20<E> {
    public static final ReadOnlyListIterator<Object> EMPTY = new RegularImmutableList<>(new Object[0], 0, 0, 0);

    public final E[] elements;
    public final int offset;

    public RegularImmutableList(E[] array, int offset2, int b, int c) {
        super(b, c);
        this.elements = array;
        this.offset = offset2;
    }

    @Override
    public E OooO00o(int index) {
        return this.elements[this.offset + index];
    }
}
