/*
 * Holds an event time and a DeviceInfo as a ListenerSet event. On invoke, each AnalyticsListener
 * receives them through onDeviceInfoChanged.
 */
package com.lorretec;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DeviceInfoEvent2 implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final DeviceInfo info;

    public DeviceInfoEvent2(AnalyticsListener.EventTime eventTime, DeviceInfo deviceInfo) {
        this.eventTime = eventTime;
        this.info = deviceInfo;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onDeviceInfoChanged(this.eventTime, this.info);
    }
}
