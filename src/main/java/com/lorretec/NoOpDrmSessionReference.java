/*
 * Provides a shared session reference whose release() does nothing, so NO_OP can be handed out and
 * released any number of times.
 */
package com.lorretec;

import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class NoOpDrmSessionReference implements DrmSessionManager.DrmSessionReference {
    public static final NoOpDrmSessionReference NO_OP = new NoOpDrmSessionReference();

    @Override
    public final void release() {
    }
}
