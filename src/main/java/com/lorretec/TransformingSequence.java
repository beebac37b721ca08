/*
 * A lazy mapped view over another sequence, where nothing is transformed until iteration and each
 * iterator call creates a fresh TransformingIterator over a new underlying iterator.
 */
package com.lorretec;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class TransformingSequence<T, R> implements TypedIterable<R> {
    public final TypedIterable<T> sequence;
    public final UnaryFunction<T, R> transformer;

    public TransformingSequence(TypedIterable<? extends T> sequence, UnaryFunction<? super T, ? extends R> transformer) {
        // A null sequence or transformer fails here at construction rather than at the first
        // iteration.
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        this.sequence = (TypedIterable<T>) sequence;
        this.transformer = (UnaryFunction<T, R>) transformer;
    }

    @Override
    public Iterator<R> iterator() {
        return new TransformingIterator(this);
    }
}
