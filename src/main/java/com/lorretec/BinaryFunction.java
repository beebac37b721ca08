/*
 * A function type of two arguments that extends Function with an invoke taking both.
 */
package com.lorretec;

public interface BinaryFunction<P1, P2, R> extends Function<R> {
    R invoke(P1 first, P2 second);
}
