/*
 * Listener-set event that casts each listener to Player.Listener and reports the available
 * commands held in the captured SimpleBasePlayer.State, read when the event is invoked.
 */
package com.lorretec;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AvailableCommandsEvent2 implements ListenerSet.Event {
   public final SimpleBasePlayer.State state;

   public AvailableCommandsEvent2(SimpleBasePlayer.State state) {
      this.state = state;
   }

   @Override
   public final void invoke(Object listener) {
      ((Player.Listener)listener).onAvailableCommandsChanged(this.state.availableCommands);
   }
}
