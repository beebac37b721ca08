/*
 * Typed iterable that can also supply a typed iterable for a given index.
 */
package com.lorretec;

public interface IndexedSource<T> extends TypedIterable<T> {
    TypedIterable<T> forIndex(int index);
}
