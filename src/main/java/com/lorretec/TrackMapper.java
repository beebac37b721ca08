/*
 * Acts as an identity function for MP4 tracks: apply casts its argument to Track and returns the
 * same object, so a non-Track input throws ClassCastException.
 */
package com.lorretec;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.common.base.Function;

public final class TrackMapper implements Function {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final TrackMapper INSTANCE = new TrackMapper();

    @Override
    public final Object apply(Object obj) {
        Track track = (Track) obj;
        ExtractorsFactory factory = Mp4Extractor.FACTORY;
        return track;
    }
}
