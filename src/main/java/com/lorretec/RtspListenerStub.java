/*
 * Static method that takes an RTSP media period listener and has an empty body.
 */
package com.lorretec;

import com.google.android.exoplayer2.source.rtsp.RtspMediaPeriod;

public final class RtspListenerStub {
    public static void consumeListener(RtspMediaPeriod.Listener listener) {
    }
}
