/*
 * DRM session manager provider that ignores the media item and returns the one manager it was
 * built with. Every item passed to get therefore shares that same manager, and a null item gets it
 * too.
 */
package com.lorretec;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class FixedDrmSessionProvider implements DrmSessionManagerProvider {
    public final DrmSessionManager sessionManager;

    public FixedDrmSessionProvider(DrmSessionManager drmSessionManager) {
        this.sessionManager = drmSessionManager;
    }

    @Override
    public final DrmSessionManager get(MediaItem mediaItem) {
        DrmSessionManager manager = sessionManager;
        DefaultTrackSelector.Parameters parameters = DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT;
        return manager;
    }
}
