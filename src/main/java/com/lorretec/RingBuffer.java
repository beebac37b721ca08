/*
 * Stores elements in a circular array whose length is a power of two. add writes at tail and wraps
 * the index with mask. When the array is full it doubles, until maxCapacity is reached, after
 * which add returns false. head marks the oldest element and size the count. The copy constructor
 * gives the copy its own array.
 */
package com.lorretec;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

public final class RingBuffer<E> extends AbstractCollection<E> {

    public Object[] elements;
    public int size = 0;
    public int tail = 0;
    public int head = 0;
    public int capacity;
    public int maxCapacity;
    public int mask;

    /**
     * Constructor with default minimum capacity of 256 and maximum capacity of 1073741824.
     */
    public RingBuffer() {
        // Doubling from 1 yields 256, a power of two, so capacity - 1 works as a bit mask for
        // indexes.
        this.capacity = 1;
        while (this.capacity < 256) {
            this.capacity <<= 1;
        }
        // The same doubling reaches 1073741824, which is 2^30; one more doubling would pass the
        // int maximum.
        this.maxCapacity = 1;
        while (this.maxCapacity < 1073741824) {
            this.maxCapacity <<= 1;
        }
        this.mask = this.capacity - 1;
        this.elements = new Object[this.capacity];
    }

    public RingBuffer(final RingBuffer<E> original) {
        this.size = original.size;
        this.tail = original.tail;
        this.head = original.head;
        this.capacity = original.capacity;
        this.maxCapacity = original.maxCapacity;
        this.mask = original.mask;
        this.elements = new Object[original.elements.length];
        System.arraycopy(original.elements, 0, this.elements, 0, this.elements.length);
    }

    @Override
    public boolean add(final E paramE) {
        if (size == capacity) {
            boolean ok = true;
            if (capacity == maxCapacity) {
                ok = false;
            } else {
                final Object[] newElements;
                int i;
                newElements = elements;
                // Example: capacity 256 becomes 512 with mask 511. With head 10, old slots 10..255
                // move to 0..245 and old slots 0..9 follow at 246..255, so the elements start at
                // index 0 in order and tail becomes 256.
                capacity = (capacity + capacity);
                mask = (capacity - 1);
                elements = new Object[capacity];
                i = head;
                // the old array length is the capacity before doubling
                int j = newElements.length - i;
                System.arraycopy(newElements, i, elements, 0, j);
                if (head != 0) {
                    System.arraycopy(newElements, 0, elements, newElements.length - head, head);
                }
                head = 0;
                tail = size;
            }
            if (!ok) {
                return false;
            }
        }
        size++;
        elements[tail] = paramE;
        // Masking wraps the index; for example, tail 255 with mask 255 becomes 0.
        tail = (mask & (tail + 1));
        return true;
    }

    @Override
    public void clear() {
        // Nulling the slots drops the references, so cleared elements can be garbage collected.
        Arrays.fill(elements, null);
        size = 0;
        tail = 0;
        head = 0;
    }

    @Override
    public Object clone() {
        return new RingBuffer(this);
    }

    @Override
    public boolean isEmpty() {
        return (size == 0);
    }

    @Override
    public Iterator<E> iterator() {
        return new RingBufferIterator(this);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer(
            super.toString() +
                " - capacity: '" + capacity + "' size: '" + size + "'");
        if (size > 0) {
            buf.append(" elements:");
            for (int i = 0; i < size; i++) {
                buf.append('\n');
                buf.append('\t');
                // (head + i) & mask visits elements oldest first and wraps past the end of the
                // array.
                E e = (E) (elements[(head + i) & mask]);
                buf.append(e.toString());
            }
        }
        return buf.toString();
    }
}
