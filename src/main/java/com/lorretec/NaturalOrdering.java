/*
 * An Ordering that compares non-null Comparables with their own compareTo. It caches its
 * null-first and null-last variants, shares one reverse ordering, and resolves back to the single
 * instance when deserialized.
 */
package com.lorretec;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.CheckForNull;
import com.google.common.collect.Ordering;

public final class NaturalOrdering extends Ordering<Comparable<?>> implements Serializable {
   public static final NaturalOrdering INSTANCE = new NaturalOrdering();
   @CheckForNull
   public transient Ordering<Comparable<?>> nullsFirstCache;
   @CheckForNull
   public transient Ordering<Comparable<?>> nullsLastCache;
   private static final long serialVersionUID = 0L;

   public int compare(Comparable<?> left, Comparable<?> right) {
      // Null arguments throw NullPointerException; the nullsFirst and nullsLast variants are the
      // ones that accept nulls.
      Objects.requireNonNull(left);
      Objects.requireNonNull(right);
      return ((Comparable) left).compareTo(right);
   }

   public <S extends Comparable<?>> Ordering<S> nullsFirst() {
      // Built on the first call and reused afterwards; the cache fields are transient, so they are
      // not serialized.
      Ordering<Comparable<?>> result = this.nullsFirstCache;
      return (Ordering<S>) (Ordering) (result != null ? result : (this.nullsFirstCache = super.nullsFirst()));
   }

   public <S extends Comparable<?>> Ordering<S> nullsLast() {
      Ordering<Comparable<?>> result = this.nullsLastCache;
      return (Ordering<S>) (Ordering) (result != null ? result : (this.nullsLastCache = super.nullsLast()));
   }

   public <S extends Comparable<?>> Ordering<S> reverse() {
      return (Ordering<S>) (Ordering) ReverseNaturalOrdering.INSTANCE;
   }

   /**
    * Deserialization returns INSTANCE instead of a new copy.
    */
   private Object readResolve() {
      return INSTANCE;
   }

   public String toString() {
      return "Ordering.natural()";
   }
}
