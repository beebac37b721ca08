/*
 * Wraps one result value with data-class style equality. Two models are equal when their results
 * are equal, nulls included, and the hash is the result's hash, or 0 for null.
 */
package com.lorretec;

import kotlin.jvm.internal.Intrinsics;

public final class ResultModel<T> {
   public final T result;

   public ResultModel(T result) {
      this.result = result;
   }

   @Override
   public String toString() {
      return TextBuilder.builderOf("ResultModel(result=").append(this.result).append(")").toString();
   }

   @Override
   public int hashCode() {
      Object value = this.result;
      return value != null ? value.hashCode() : 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ResultModel) {
            ResultModel model = (ResultModel)other;
            if (Intrinsics.areEqual(this.result, model.result)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
