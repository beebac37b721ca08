package com.google.android.exoplayer2.ext.ffmpeg;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;

/**
 * Stands in for ExoPlayer's FFmpeg extension (a native decoder, not served). It supports no
 * format, so ExoPlayer always picks the platform audio renderers after it. The three-argument
 * constructor is the one DefaultRenderersFactory looks up by reflection.
 */
public class FfmpegAudioRenderer extends BaseRenderer {

    public FfmpegAudioRenderer() {
        super(C.TRACK_TYPE_AUDIO);
    }

    public FfmpegAudioRenderer(@Nullable Handler eventHandler,
                               @Nullable AudioRendererEventListener eventListener,
                               AudioSink audioSink) {
        this();
    }

    @Override
    public String getName() {
        return "FfmpegAudioRenderer";
    }

    @Override
    public int supportsFormat(Format format) {
        return RendererCapabilities.create(C.FORMAT_UNSUPPORTED_TYPE);
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isEnded() {
        return true;
    }
}
