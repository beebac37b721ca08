/*
 * Static hooks, one per video renderer event, each taking the listener first and the event data
 * after. Every body is empty, so nothing is forwarded to the listener and calling any of them has
 * no effect. Code that routes renderer events through these hooks gets no format, size, frame,
 * drop or error reports.
 */
package com.lorretec;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

public final class VideoRendererEvents {
    /**
     * Legacy form that receives only the new format, without the decoder reuse evaluation of the
     * form below; it also does nothing.
     */
    @Deprecated
    public static void onVideoInputFormatChangedLegacy(final VideoRendererEventListener videoRendererEventListener, final Format format) {
    }

    /**
     * The format may be null, which is harmless here because no parameter is read.
     */
    public static void onVideoInputFormatChanged(final VideoRendererEventListener videoRendererEventListener, @Nullable final Format format, final DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    public static void onVideoEnabled(final VideoRendererEventListener videoRendererEventListener, final DecoderCounters decoderCounters) {
    }

    public static void onVideoDecoderInitialized(final VideoRendererEventListener videoRendererEventListener, final String s, final long n, final long n2) {
    }

    public static void onVideoDecoderReleased(final VideoRendererEventListener videoRendererEventListener, final String s) {
    }

    public static void onVideoDisabled(final VideoRendererEventListener videoRendererEventListener, final DecoderCounters decoderCounters) {
    }

    public static void onVideoSizeChanged(final VideoRendererEventListener videoRendererEventListener, final VideoSize videoSize) {
    }

    /**
     * The first-frame output is typed as a plain Object and, like the timestamp, is ignored.
     */
    public static void onRenderedFirstFrame(final VideoRendererEventListener videoRendererEventListener, final Object o, final long n) {
    }

    public static void onDroppedFrames(final VideoRendererEventListener videoRendererEventListener, final int n, final long n2) {
    }

    public static void onVideoFrameProcessingOffset(final VideoRendererEventListener videoRendererEventListener, final long n, final int n2) {
    }

    /**
     * Codec errors passed here are neither rethrown nor logged, so they disappear silently.
     */
    public static void onVideoCodecError(final VideoRendererEventListener videoRendererEventListener, final Exception ex) {
    }
}
