/*
 * Immutable multiset entry pairing an element with its count. The count is checked with
 * CollectionUtils.checkNonNegative after both fields are stored. nextInBucket always returns null,
 * so this entry never links to another.
 */
package com.lorretec;

import java.io.Serializable;

import javax.annotation.CheckForNull;

public class ElementCount<E> extends AbstractMultisetEntry<E> implements Serializable {
   private static final long serialVersionUID = 0L;
   private final E element;
   private final int count;

   public ElementCount(E element, int count) {
      this.element = element;
      this.count = count;
      CollectionUtils.checkNonNegative(count, "count");
   }

   @Override
   public final int getCount() {
      return this.count;
   }

   @Override
   public final E getElement() {
      return this.element;
   }

   @CheckForNull
   public ElementCount<E> nextInBucket() {
      return null;
   }
}
