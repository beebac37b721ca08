package com.google.android.exoplayer2.source.rtsp;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

/**
 * Stands in for ExoPlayer's RTSP module (exoplayer-rtsp, not served at 2.19.1). The source it
 * makes reads the URI over HTTP, which refuses the rtsp scheme, so an rtsp:// stream ends in a
 * clean player error.
 */
public final class RtspMediaSource {

    private RtspMediaSource() {
    }

    public static final class Factory {

        public ProgressiveMediaSource createMediaSource(MediaItem mediaItem) {
            return new ProgressiveMediaSource.Factory(new DefaultHttpDataSource.Factory())
                    .createMediaSource(mediaItem);
        }
    }
}
