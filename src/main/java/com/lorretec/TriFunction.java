/*
 * Three-argument function returning T, declared as a subtype of the single-type Function
 * interface.
 */
package com.lorretec;

public interface TriFunction<P, P2, P3, T> extends Function<T> {
    T apply(P file, P2 sink, P3 header);
}
