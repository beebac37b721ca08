/*
 * A shared, stateless listener-set event that reports an unexpected playback error, wrapping a new
 * ExoTimeoutException, to each Player.Listener.
 */
package com.lorretec;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerErrorEvent2 implements ListenerSet.Event {
    public static final PlayerErrorEvent2 INSTANCE = new PlayerErrorEvent2();

    @Override
    public final void invoke(Object obj) {
        Player.Listener listener = (Player.Listener) obj;
        int i = ExoPlayerImpl.OooO00o;
        // Each invocation builds a fresh exception, so listeners never share one instance.
        listener.onPlayerError(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(1), 1003));
    }
}
