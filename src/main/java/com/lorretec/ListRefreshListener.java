/*
 * Forwards onSelect to ListHelper.apply with this listener, the list and the flag. On deselect it
 * hides the owning dialog's permission text view after a Kotlin non-null check.
 */
package com.lorretec;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListRefreshListener implements FileSelectionListener {
   public final MoreSourceDialog dialog;

   public ListRefreshListener(MoreSourceDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onSelect(List list, boolean flag) {
      ListHelper.apply(this, list, flag);
   }

   @Override
   public final void onDeselect(List list, boolean flag) {
      MoreSourceDialog owner = this.dialog;
      Intrinsics.checkNotNullParameter(owner, "this$0");
      ViewUtils.hide(owner.permissionTextView);
   }
}
