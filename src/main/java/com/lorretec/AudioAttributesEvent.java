/*
 * Holds an AudioAttributes value as a ListenerSet event. When the set invokes it for each
 * listener, the value is passed on through onAudioAttributesChanged.
 */
package com.lorretec;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AudioAttributesEvent implements ListenerSet.Event {
    public final AudioAttributes attributes;

    public AudioAttributesEvent(AudioAttributes audioAttributes) {
        this.attributes = audioAttributes;
    }

    @Override
    public final void invoke(Object obj) {
        AudioAttributes audioAttributes = this.attributes;
        // The cast requires every listener in the set to be a Player.Listener; any other type
        // throws ClassCastException.
        Player.Listener listener = (Player.Listener) obj;
        listener.onAudioAttributesChanged(audioAttributes);
    }
}
