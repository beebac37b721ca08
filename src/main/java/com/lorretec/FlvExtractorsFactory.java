/*
 * ExtractorsFactory that offers only FLV parsing. Its shared INSTANCE can be handed to a media
 * source so every stream is probed with a FlvExtractor alone.
 */
package com.lorretec;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;

import java.util.List;
import java.util.Map;

public final class FlvExtractorsFactory implements ExtractorsFactory {

  public static final FlvExtractorsFactory INSTANCE = new FlvExtractorsFactory();

  @Override
  public Extractor[] createExtractors() {
    // A new extractor per call, so separate streams never share extractor state.
    return new Extractor[] {new FlvExtractor()};
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
    // The interface default ignores the URI and headers and calls createExtractors(), so this
    // overload also yields one fresh FlvExtractor.
    return ExtractorsFactory.super.createExtractors(uri, responseHeaders);
  }
}
