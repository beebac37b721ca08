/*
 * Wraps a plain Comparator as a Guava Ordering so the Ordering methods can be used with it.
 * Compare, equals, hashCode and toString all delegate to the wrapped comparator.
 */
package com.lorretec;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Objects;

import javax.annotation.CheckForNull;
import com.google.common.collect.Ordering;

public final class ComparatorOrdering<T> extends Ordering<T> implements Serializable {
   private static final long serialVersionUID = 0L;
   public final Comparator<T> comparator;

   public ComparatorOrdering(Comparator<T> comparator) {
      Objects.requireNonNull(comparator);
      this.comparator = comparator;
   }

   @Override
   public int compare(T a, T b) {
      return this.comparator.compare(a, b);
   }

   @Override
   public boolean equals(@CheckForNull Object object) {
      boolean result = false;
      if (object == this) {
         result = true;
      } else if (object instanceof ComparatorOrdering) {
         ComparatorOrdering<?> that = (ComparatorOrdering<?>) object;
         // Two orderings are equal only when their comparators are equal. Wrappers of different
         // comparator objects that sort the same way can still compare unequal.
         result = this.comparator.equals(that.comparator);
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Hashing on the comparator keeps hashCode consistent with equals.
      return this.comparator.hashCode();
   }

   @Override
   public String toString() {
      return this.comparator.toString();
   }
}
