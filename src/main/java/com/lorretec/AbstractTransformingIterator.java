/*
 * Adapts one iterator into another by running each source element through the subclass's transform
 * as next is called, while hasNext and remove go straight to the source.
 */
package com.lorretec;

import java.util.Iterator;
import java.util.Objects;

public abstract class AbstractTransformingIterator<F, T> implements Iterator<T> {
   public final Iterator<? extends F> source;

   public AbstractTransformingIterator(Iterator<? extends F> source) {
      Objects.requireNonNull(source);
      this.source = source;
   }

   public abstract T transform(F element);

   @Override
   public final boolean hasNext() {
      return this.source.hasNext();
   }

   @Override
   public final T next() {
      // Transform runs lazily, once per next call, never ahead of consumption.
      return this.transform(this.source.next());
   }

   @Override
   public final void remove() {
      this.source.remove();
   }
}
