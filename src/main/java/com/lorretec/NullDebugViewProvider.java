/*
 * ExoPlayer DebugViewProvider that never supplies a debug preview surface: the shared INSTANCE
 * returns null for any renderer index and count.
 */
package com.lorretec;

import android.view.SurfaceView;

import com.google.android.exoplayer2.util.DebugViewProvider;

public final class NullDebugViewProvider implements DebugViewProvider {
    public static final NullDebugViewProvider INSTANCE = new NullDebugViewProvider();

    @Override
    public final SurfaceView getDebugPreviewSurfaceView(final int rendererIndex, final int rendererCount) {
        return null;
    }
}
