package com.lorretec;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

/**
 * A {@link Id3Decoder.FramePredicate} that only decodes COMM and MLLT frames.
 */
public final class Id3FrameFilter implements Id3Decoder.FramePredicate {

  public static final Id3FrameFilter INSTANCE = new Id3FrameFilter();

  @Override
  public boolean evaluate(
      int majorVersion, int frameId0, int frameId1, int frameId2, int frameId3) {
    ExtractorsFactory factory = Mp3Extractor.FACTORY;
    return (frameId0 == 'C'
                && frameId1 == 'O'
                && frameId2 == 'M'
                && (frameId3 == 'M' || majorVersion == 2))
        || (frameId0 == 'M'
            && frameId1 == 'L'
            && frameId2 == 'L'
            && (frameId3 == 'T' || majorVersion == 2));
  }
}
