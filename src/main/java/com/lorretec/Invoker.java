package com.lorretec;

public interface Invoker<T, R> {
    R apply(GenericMarker<T> genericMarker, InvocationContext context);
}
