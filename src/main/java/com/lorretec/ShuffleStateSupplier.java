/*
 * Supplies a copy of a player state, rebuilt with the shuffle flag set to the stored value.
 */
package com.lorretec;

import com.google.android.exoplayer2.SimpleBasePlayer;

public final class ShuffleStateSupplier implements FactorySupplier {
   public final boolean shuffleModeEnabled;
   public final SimpleBasePlayer.State state;

   public ShuffleStateSupplier(SimpleBasePlayer.State state, boolean shuffleModeEnabled) {
      this.state = state;
      this.shuffleModeEnabled = shuffleModeEnabled;
   }

   @Override
   public final Object get() {
      return this.state.buildUpon().setShuffleModeEnabled(this.shuffleModeEnabled).build();
   }
}
