/*
 * Chooses a chunk extractor for a track from its container MIME type. Text containers get no
 * extractor (null), Matroska gets a Matroska extractor, and every other type gets a fragmented MP4
 * extractor. Each extractor is wrapped in a BundledChunkExtractor with the track type and format.
 * One shared instance is exposed.
 */
package com.lorretec;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.List;

public final class BundledChunkExtractorFactory implements ChunkExtractor.Factory {
    public static final BundledChunkExtractorFactory INSTANCE = new BundledChunkExtractorFactory();

    @Override // com.google.android.exoplayer2.source.chunk.ChunkExtractor.Factory
    public final ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List list, TrackOutput trackOutput, PlayerId playerId) {
        Extractor extractor;
        ChunkExtractor.Factory factory = BundledChunkExtractor.FACTORY;
        String str = format.containerMimeType;
        if (MimeTypes.isText(str)) {
            return null;
        }
        if (MimeTypes.isMatroska(str)) {
            extractor = new MatroskaExtractor(1);
        } else {
            // The boolean selects a flag value of 4 or 0; the format list and the extra track
            // output are passed to the MP4 extractor unchanged.
            extractor = new FragmentedMp4Extractor(z ? 4 : 0, null, null, list, trackOutput);
        }
        return new BundledChunkExtractor(extractor, i, format);
    }
}
