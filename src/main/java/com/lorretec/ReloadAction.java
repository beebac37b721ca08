package com.lorretec;

public final class ReloadAction implements NoArgFunction {
   public final AutoChangeState fragment;

   public ReloadAction(AutoChangeState fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      ActivityLauncher.startHome(this.fragment.getActivity(), false, true);
      return null;
   }
}
