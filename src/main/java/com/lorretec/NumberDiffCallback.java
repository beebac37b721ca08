/*
 * DiffUtil callback for Number items that compares them by double value for both identity and
 * content, so Integer 1 and Double 1.0 match.
 */
package com.lorretec;

import androidx.recyclerview.widget.DiffUtil;

public final class NumberDiffCallback extends DiffUtil.ItemCallback {
   @Override
   public boolean areContentsTheSame(Object oldItem, Object newItem) {
      // A NaN item never matches, not even itself.
      return ((Number)oldItem).doubleValue() == ((Number)newItem).doubleValue();
   }

   @Override
   public boolean areItemsTheSame(Object oldItem, Object newItem) {
      return ((Number)oldItem).doubleValue() == ((Number)newItem).doubleValue();
   }
}
