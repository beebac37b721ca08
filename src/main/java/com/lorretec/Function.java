package com.lorretec;

/**
 * The marker base of every function type (UnaryFunction, ArityFunction, BinaryFunction...).
 */
public interface Function<R> {
}
