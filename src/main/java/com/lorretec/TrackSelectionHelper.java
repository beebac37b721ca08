/*
 * Static helpers over ExoTrackSelection that take no action. shouldCancelLoad reports false for
 * any chunk, position and queue, and setSuppressed, disable and enable leave the selection
 * unchanged.
 */
package com.lorretec;

import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import java.util.List;

public final class TrackSelectionHelper {

    public static boolean shouldCancelLoad(
            ExoTrackSelection trackSelection,
            long playbackPositionUs,
            Chunk loadingChunk,
            List queue) {
        return false;
    }

    public static void setSuppressed(ExoTrackSelection toggledTimedMetadataTrackSelection, boolean b) {

    }

    public static void disable(ExoTrackSelection ats) {
    }

    public static void enable(ExoTrackSelection ats) {
    }
}
