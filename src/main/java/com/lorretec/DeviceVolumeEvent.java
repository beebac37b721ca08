/*
 * ListenerSet event that holds a SimpleBasePlayer state. For each listener, it casts the listener
 * to Player.Listener and reports that state's device volume and muted flag through
 * onDeviceVolumeChanged.
 */
package com.lorretec;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final /* synthetic */ class DeviceVolumeEvent implements ListenerSet.Event {
    public final /* synthetic */ SimpleBasePlayer.State state;

    public /* synthetic */ DeviceVolumeEvent(SimpleBasePlayer.State state2) {
        this.state = state2;
    }

    @Override
    public final void invoke(Object obj) {
        SimpleBasePlayer.State state2 = state;
        ((Player.Listener) obj).onDeviceVolumeChanged(state2.deviceVolume, state2.isDeviceMuted);
    }
}
