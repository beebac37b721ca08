/*
 * Adapts the platform MediaDrm event callback to ExoPlayer's ExoMediaDrm listener. The session id,
 * event code, extra value and data pass through unchanged, but the listener is given the wrapped
 * FrameworkMediaDrm as the source rather than the raw MediaDrm the framework supplied.
 */
package com.lorretec;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

import java.util.Objects;

public final class DrmEventForwarder implements MediaDrm.OnEventListener {
    public final FrameworkMediaDrm mediaDrm;
    public final ExoMediaDrm.OnEventListener eventListener;

    @Override
    public final void onEvent(MediaDrm mediaDrm2, byte[] sessionId, int event, int extra, byte[] data) {
        FrameworkMediaDrm frameworkMediaDrm = mediaDrm;
        ExoMediaDrm.OnEventListener onEventListener = eventListener;

        // Checks the wrapped field, not the framework argument; a null wrapper fails with
        // NullPointerException before the listener is called.
        Objects.requireNonNull(mediaDrm);
        onEventListener.onEvent(frameworkMediaDrm, sessionId, event, extra, data);
    }

    public DrmEventForwarder(FrameworkMediaDrm frameworkMediaDrm, ExoMediaDrm.OnEventListener onEventListener) {
        this.mediaDrm = frameworkMediaDrm;
        this.eventListener = onEventListener;
    }
}
