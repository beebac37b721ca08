/*
 * Static prepareDrmSession accepts a DRM, a session id and a player id, and its body is empty.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.ExoMediaDrm;

public final class DrmSessionUtil {
    public static void prepareDrmSession(ExoMediaDrm exoMediaDrm, byte[] sessionId, PlayerId playerId) {
    }
}
