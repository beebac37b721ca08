/*
 * Supplies an empty static body for each audio renderer callback. Each method takes the listener
 * first, then that callback's own arguments, and returns without touching any of them, so a
 * callback routed here is ignored.
 */
package com.lorretec;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public final class AudioListenerDefaults {
    public static void $default$onAudioCodecError(AudioRendererEventListener audioRendererEventListener, Exception exc) {
    }

    public static void $default$onAudioDecoderInitialized(AudioRendererEventListener audioRendererEventListener, String str, long j, long j2) {
    }

    public static void $default$onAudioDecoderReleased(AudioRendererEventListener audioRendererEventListener, String str) {
    }

    public static void $default$onAudioDisabled(AudioRendererEventListener audioRendererEventListener, DecoderCounters decoderCounters) {
    }

    public static void $default$onAudioEnabled(AudioRendererEventListener audioRendererEventListener, DecoderCounters decoderCounters) {
    }

    /**
     * A deprecated overload kept beside the three-argument variant below; neither one does
     * anything.
     */
    @Deprecated
    public static void $default$onAudioInputFormatChanged(AudioRendererEventListener audioRendererEventListener, Format format) {
    }

    /**
     * Format may be null here, and the empty body accepts null without any check.
     */
    public static void $default$onAudioInputFormatChanged(AudioRendererEventListener audioRendererEventListener, @Nullable Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    public static void $default$onAudioPositionAdvancing(AudioRendererEventListener audioRendererEventListener, long j) {
    }

    public static void $default$onAudioSinkError(AudioRendererEventListener audioRendererEventListener, Exception exc) {
    }

    /**
     * The underrun's buffer size and both timing values pass through unused, so nothing about the
     * underrun is recorded.
     */
    public static void $default$onAudioUnderrun(AudioRendererEventListener audioRendererEventListener, int i, long j, long j2) {
    }

    public static void $default$onSkipSilenceEnabledChanged(AudioRendererEventListener audioRendererEventListener, boolean z) {
    }
}
