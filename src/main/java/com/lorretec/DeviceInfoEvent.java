/*
 * A ListenerSet event that carries one DeviceInfo and hands it to each listener through
 * onDeviceInfoChanged. Each listener is cast to Player.Listener, so any other type throws
 * ClassCastException.
 */
package com.lorretec;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DeviceInfoEvent implements ListenerSet.Event {
    public final DeviceInfo deviceInfo;

    public DeviceInfoEvent(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        DeviceInfo deviceInfo = this.deviceInfo;
        ((Player.Listener) obj).onDeviceInfoChanged(deviceInfo);
    }
}
