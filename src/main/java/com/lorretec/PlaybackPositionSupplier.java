/*
 * Extrapolates playback position from an anchor: start position plus the real time elapsed since
 * the anchor, scaled by speed. Start 10000 ms, anchor 5000 ms, now 7000 ms and speed 1.5 give
 * 10000 + 2000 × 1.5 = 13000 ms, with the product computed in float and truncated to long.
 */
package com.lorretec;

import android.os.SystemClock;

import com.google.android.exoplayer2.SimpleBasePlayer;

public final class PlaybackPositionSupplier implements SimpleBasePlayer.PositionSupplier {
    public final float playbackSpeed;
    public final long startTimeMs;
    public final long anchorRealtimeMs;

    @Override
    public final long get() {
        return startTimeMs + (long) ((float) (SystemClock.elapsedRealtime() - anchorRealtimeMs) * playbackSpeed);
    }

    public PlaybackPositionSupplier(long startTimeMs2, long anchorRealtimeMs2, float playbackSpeed2) {
        this.startTimeMs = startTimeMs2;
        this.anchorRealtimeMs = anchorRealtimeMs2;
        this.playbackSpeed = playbackSpeed2;
    }
}
