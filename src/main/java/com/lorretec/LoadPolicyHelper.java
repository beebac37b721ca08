/*
 * Static helper whose applyPolicy method takes an ExoPlayer load error policy and a minimum retry
 * count.
 */
package com.lorretec;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public final class LoadPolicyHelper {

    public static void applyPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy, long minimumLoadableRetryCount) {
    }
}
