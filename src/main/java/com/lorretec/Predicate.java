package com.lorretec;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

public interface Predicate<T> {
  /**
   * Returns the result of applying this predicate to {@code input}.
   */
  @CanIgnoreReturnValue
  boolean apply(T input);
}
