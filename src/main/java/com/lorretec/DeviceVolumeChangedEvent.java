/*
 * Tells one analytics listener that the device volume changed, passing the event time, volume
 * level and muted flag captured at construction.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final /* synthetic */ class DeviceVolumeChangedEvent implements ListenerSet.Event {
    public final /* synthetic */ AnalyticsListener.EventTime eventTime;
    public final /* synthetic */ int deviceVolume;
    public final /* synthetic */ boolean muted;

    public /* synthetic */ DeviceVolumeChangedEvent(AnalyticsListener.EventTime eventTime, int i, boolean z) {
        this.eventTime = eventTime;
        this.deviceVolume = i;
        this.muted = z;
    }

    /**
     * The argument is cast to AnalyticsListener, so a listener of any other type throws
     * ClassCastException.
     */
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        int deviceVolume = this.deviceVolume;
        boolean muted = this.muted;


        ((AnalyticsListener) obj).onDeviceVolumeChanged(eventTime, deviceVolume, muted);
    }
}
