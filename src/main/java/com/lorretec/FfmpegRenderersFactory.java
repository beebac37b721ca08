/*
 * Renderers factory that puts an FFmpeg audio renderer ahead of the audio renderers the default
 * factory builds, with extension renderers switched to preferred mode at construction.
 */
package com.lorretec;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.ext.ffmpeg.FfmpegAudioRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

import java.util.ArrayList;

public class FfmpegRenderersFactory extends DefaultRenderersFactory {

    public FfmpegRenderersFactory(Context context) {
        super(context);
        setExtensionRendererMode(EXTENSION_RENDERER_MODE_PREFER);
    }
    @Override
    public void buildAudioRenderers(
        Context context,
        @DefaultRenderersFactory.ExtensionRendererMode int extensionRendererMode,
        MediaCodecSelector mediaCodecSelector,
        boolean enableDecoderFallback,
        AudioSink audioSink,
        Handler eventHandler,
        AudioRendererEventListener eventListener,
        ArrayList<Renderer> out) {
        // Adding it before the superclass fills the list puts it first, and ExoPlayer tries
        // renderers in list order when picking one for an audio format; it is added whatever
        // extensionRendererMode is passed in.
        out.add(new FfmpegAudioRenderer());
        super.buildAudioRenderers(
            context,
            extensionRendererMode,
            mediaCodecSelector,
            enableDecoderFallback,
            audioSink,
            eventHandler,
            eventListener,
            out);
    }
}
