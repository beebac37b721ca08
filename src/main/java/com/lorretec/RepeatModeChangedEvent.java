/*
 * Listener-set event that tells a Player.Listener the repeat mode held in the captured
 * SimpleBasePlayer.State, read when the event is invoked.
 */
package com.lorretec;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class RepeatModeChangedEvent implements ListenerSet.Event {
   public final SimpleBasePlayer.State state;

   public RepeatModeChangedEvent(SimpleBasePlayer.State state) {
      this.state = state;
   }

   @Override
   public final void invoke(Object listener) {
      ((Player.Listener)listener).onRepeatModeChanged(this.state.repeatMode);
   }
}
