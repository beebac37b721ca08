/*
 * Kotlin Function0 that starts the home activity from the settings fragment's activity and returns
 * null.
 */
package com.lorretec;

public final class ReloadAction implements Function0 {
   public final SettingsFragment fragment;

   public ReloadAction(SettingsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      ActivityLauncher.startHome(this.fragment.getActivity(), false, true);
      return null;
   }
}
