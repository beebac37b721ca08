/*
 * Carries one position discontinuity, with its reason and the old and new player positions, as a
 * ListenerSet event. The set can then deliver it to each registered Player.Listener.
 */
package com.lorretec;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PositionDiscontinuityEvent implements ListenerSet.Event {
    public final int reason;
    public final Player.PositionInfo newPosition;
    public final Player.PositionInfo oldPosition;

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int reason = this.reason;
        Player.PositionInfo oldPositionInfo = this.oldPosition;
        Player.PositionInfo newPositionInfo = this.newPosition;
        Player.Listener listener = (Player.Listener) obj;
        int ignored = ExoPlayerImpl.OooO00o;
        listener.onPositionDiscontinuity(reason);
        listener.onPositionDiscontinuity(oldPositionInfo, newPositionInfo, reason);
    }

    public PositionDiscontinuityEvent(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }
}
