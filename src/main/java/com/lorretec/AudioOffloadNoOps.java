/*
 * Static methods that take an ExoPlayer audio offload listener and a flag, and do nothing with
 * either argument.
 */
package com.lorretec;

import com.google.android.exoplayer2.ExoPlayer;

public final class AudioOffloadNoOps
{
    public static void ignoreOffloadSchedulingChange(final ExoPlayer.AudioOffloadListener audioOffloadListener, final boolean b) {
    }
    
    public static void ignoreOffloadedPlayback(final ExoPlayer.AudioOffloadListener audioOffloadListener, final boolean b) {
    }
    
    public static void ignoreSleepingForOffload(final ExoPlayer.AudioOffloadListener audioOffloadListener, final boolean b) {
    }
}
