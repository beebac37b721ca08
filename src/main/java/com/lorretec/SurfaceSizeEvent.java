/*
 * Listener-set event that passes the width and height of the surface size held in a captured
 * SimpleBasePlayer state to the Player.Listener given to invoke.
 */
package com.lorretec;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SurfaceSizeEvent implements ListenerSet.Event {
    public final SimpleBasePlayer.State state;

    public SurfaceSizeEvent(SimpleBasePlayer.State state) {
        this.state = state;
    }

    @Override
    public final void invoke(Object obj) {
        SimpleBasePlayer.State state = this.state;
        ((Player.Listener) obj).onSurfaceSizeChanged(state.surfaceSize.getWidth(), this.state.surfaceSize.getHeight());
    }
}
