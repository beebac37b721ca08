/*
 * Adapts the Android MediaDrm expiration callback to ExoPlayer's listener interface. The framework
 * MediaDrm argument is ignored; the wrapping FrameworkMediaDrm is passed instead, and the session
 * id bytes and expiration time are forwarded unchanged.
 */
package com.lorretec;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

import java.util.Objects;

public final /* synthetic */ class DrmExpirationListener implements MediaDrm.OnExpirationUpdateListener {
    public final /* synthetic */ FrameworkMediaDrm drm;
    public final /* synthetic */ ExoMediaDrm.OnExpirationUpdateListener listener;

    public /* synthetic */ DrmExpirationListener(FrameworkMediaDrm frameworkMediaDrm, ExoMediaDrm.OnExpirationUpdateListener onExpirationUpdateListener) {
        this.drm = frameworkMediaDrm;
        this.listener = onExpirationUpdateListener;
    }

    public final void onExpirationUpdate(MediaDrm mediaDrm, byte[] bArr, long j) {
        FrameworkMediaDrm frameworkMediaDrm = this.drm;
        ExoMediaDrm.OnExpirationUpdateListener onExpirationUpdateListener = this.listener;
        // A null wrapper throws NullPointerException here, before the listener is called.
        Objects.requireNonNull(frameworkMediaDrm);
        onExpirationUpdateListener.onExpirationUpdate(frameworkMediaDrm, bArr, j);
    }
}
