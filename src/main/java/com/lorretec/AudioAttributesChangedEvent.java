/*
 * Delivers the audio attributes held in a SimpleBasePlayer.State to one Player.Listener when a
 * ListenerSet dispatches this event; a listener of any other type fails the cast.
 */
package com.lorretec;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AudioAttributesChangedEvent implements ListenerSet.Event {
    public final SimpleBasePlayer.State state;

    public AudioAttributesChangedEvent(SimpleBasePlayer.State state) {
        this.state = state;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onAudioAttributesChanged(this.state.audioAttributes);
    }
}
