/*
 * A listener-set event that delivers one fixed list of cues to each listener, cast to
 * Player.Listener.
 */
package com.lorretec;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

public final class CuesChangedEvent implements ListenerSet.Event {
   public final List cues;

   public CuesChangedEvent(List cues) {
      this.cues = cues;
   }

   @Override
   public final void invoke(Object listener) {
      ((Player.Listener) listener).onCues(this.cues);
   }
}
