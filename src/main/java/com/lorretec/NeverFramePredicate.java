/*
 * Id3Decoder frame predicate whose evaluate returns false for every version and frame id, so no
 * frame is ever accepted; INSTANCE is a shared singleton.
 */
package com.lorretec;

import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

/** A frame predicate that always fails. */
public final class NeverFramePredicate implements Id3Decoder.FramePredicate {

  public static final NeverFramePredicate INSTANCE = new NeverFramePredicate();

  @Override
  public boolean evaluate(
      int majorVersion, int id0, int id1, int id2, int id3) {
    Id3Decoder.FramePredicate predicate = Id3Decoder.NO_FRAMES_PREDICATE;
    return false;
  }

}
