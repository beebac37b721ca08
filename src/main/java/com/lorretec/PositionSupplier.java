/*
 * Supplies a fixed playback position captured at construction; every get returns that same value.
 */
package com.lorretec;

import com.google.android.exoplayer2.SimpleBasePlayer;

public final /* synthetic */ class PositionSupplier implements SimpleBasePlayer.PositionSupplier {
    public final /* synthetic */ long position;

    public /* synthetic */ PositionSupplier(long j) {
        this.position = j;
    }

    public final long get() {
        return this.position;
    }
}
