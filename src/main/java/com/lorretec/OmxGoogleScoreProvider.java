/*
 * Scores a decoder 1 when its name starts with "OMX.google" and 0 otherwise, through a shared
 * INSTANCE. The argument must be a MediaCodecInfo.
 */
package com.lorretec;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

/** Decoder score provider that prefers {@code OMX.google.*} decoders. */
public final class OmxGoogleScoreProvider implements MediaCodecUtil.ScoreProvider {

  public static final OmxGoogleScoreProvider INSTANCE = new OmxGoogleScoreProvider();

  @Override
  public int getScore(Object decoderInfo) {
    MediaCodecInfo codecInfo = (MediaCodecInfo) decoderInfo;
    // The value read here is discarded, so the score depends only on the codec name.
    int unused = MediaCodecUtil.OooO00o;
    return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
  }
}
