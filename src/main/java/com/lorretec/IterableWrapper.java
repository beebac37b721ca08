/*
 * Adapts any Iterable to TypedIterable by delegating, so each iterator() call asks the wrapped
 * instance afresh.
 */
package com.lorretec;

import java.util.Iterator;

/** Wraps a java.lang.Iterable as a TypedIterable. */
public final class IterableWrapper implements TypedIterable {

  public IterableWrapper(Iterable iter) {
    this.iter = iter;
  }

  @Override
  public Iterator iterator() {
    return iter.iterator();
  }

  public final Iterable iter;
}
