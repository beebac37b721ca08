package com.lorretec;

import com.google.android.exoplayer2.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public final class MediaPeriodUtils {

    /**
     * Default implementation: always returns an empty list.
     */
    public static List getEmptyTracks(MediaPeriod mediaPeriod, List tracks) {
        // Both arguments are ignored, and the returned list is immutable.
        return Collections.emptyList();
    }
}
