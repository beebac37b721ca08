/*
 * Delivers the stored state's isLoading value to each Player.Listener, calling onLoadingChanged
 * and then onIsLoadingChanged. A listener that overrides either callback therefore receives the
 * same value.
 */
package com.lorretec;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class LoadingChangedEvent2 implements ListenerSet.Event {
    public final SimpleBasePlayer.State state;

    public LoadingChangedEvent2(SimpleBasePlayer.State state) {
        this.state = state;
    }

    @Override
    public final void invoke(Object obj) {
        SimpleBasePlayer.State state = this.state;
        Player.Listener listener = (Player.Listener) obj;
        boolean isLoading = state.isLoading;
        listener.onLoadingChanged(isLoading);
        listener.onIsLoadingChanged(isLoading);
    }

}
