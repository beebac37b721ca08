/*
 * Listener-set event that reports the playback error stored in the captured PlaybackInfo to a
 * Player.Listener through onPlayerError.
 */
package com.lorretec;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackErrorEvent implements ListenerSet.Event {
   public final PlaybackInfo playbackInfo;

   public PlaybackErrorEvent(PlaybackInfo info) {
      this.playbackInfo = info;
   }

   @Override
   public final void invoke(Object listener) {
      PlaybackInfo info = this.playbackInfo;
      Player.Listener playerListener = (Player.Listener)listener;
      // reads a static of ExoPlayerImpl, the value itself is not used
      int ignored = ExoPlayerImpl.OooO00o;
      // The listener receives info.playbackError exactly as stored, with no null check.
      playerListener.onPlayerError(info.playbackError);
   }
}
