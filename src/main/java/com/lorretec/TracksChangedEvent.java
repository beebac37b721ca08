/*
 * A listener-set event that passes one fixed Tracks value to onTracksChanged on each listener,
 * cast to Player.Listener.
 */
package com.lorretec;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TracksChangedEvent implements ListenerSet.Event {
   public final Tracks tracks;

   public TracksChangedEvent(Tracks tracks) {
      this.tracks = tracks;
   }

   @Override
   public final void invoke(Object listener) {
      ((Player.Listener) listener).onTracksChanged(this.tracks);
   }
}
