/*
 * Answers track-selection invalidation by reading DownloadHelper's default track selector
 * parameters that need no context. It keeps no state, and one shared instance is exposed.
 */
package com.lorretec;

import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class TrackInvalidationListener
        implements TrackSelector.InvalidationListener {
    /** Shared instance. */
    public static final TrackInvalidationListener INSTANCE = new TrackInvalidationListener();

    @Override
    public void onTrackSelectionsInvalidated() {
        DefaultTrackSelector.Parameters parameters = DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT;
    }
}
