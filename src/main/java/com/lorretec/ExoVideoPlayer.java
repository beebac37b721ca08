/*
 * Adapts an ExoPlayer instance to the AbstractPlayer contract and serves as its own
 * Player.Listener. Calls are expected in this order: initPlayer builds the player, setDataSource
 * turns a URL into a MediaSource chosen by scheme or extension, prepareAsync loads it, and then
 * start, pause and seekTo control playback. release drops the player, after which most calls that
 * need it return early or a zero value until initPlayer builds a new one. The preparing flag links
 * prepareAsync to onPlaybackStateChanged, so the first READY is reported as prepared and not as
 * the end of buffering. Most player callbacks are passed on to ListenerEvents, while state, error,
 * size and cue events also reach mPlayerEventListener or cueListener.
 */
package com.lorretec;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.video.VideoSize;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class ExoVideoPlayer extends AbstractPlayer implements Player.Listener {

    /**
     * Provider taken in the constructor. setDataSource reads its DataSource factory and writes
     * request properties into its httpDataSourceFactory, and nothing in this class resets those
     * properties afterwards.
     */
    public DataSourceProvider mediaDataSourceFactory;

    /**
     * Application context, so the player and its factories do not keep the Context passed to the
     * constructor.
     */
    public Context appContext;

    /**
     * Null until initPlayer and again after release. getCurrentTracks requires it to be set.
     */
    public SimpleExoPlayer exoPlayer;
    /**
     * Built by setDataSource but handed to the player only by prepareAsync, so a new URL has no
     * effect until prepareAsync runs.
     */
    public MediaSource mediaSource;
    /**
     * Public so a caller can install its own before initPlayer. A null value is replaced with a
     * default when the player is built, and a value set later is not used by the existing player.
     */
    public TrackSelector trackSelector;

    /**
     * Same rule as trackSelector: these are read only by initPlayer while exoPlayer is null, and
     * they default to FfmpegRenderersFactory and DefaultLoadControl.
     */
    public RenderersFactory renderersFactory;
    public LoadControl loadControl;

    /**
     * Last speed from setSpeed. It is kept so that prepareAsync can apply it to a player built
     * later, and release clears it so that getSpeed falls back to 1.
     */
    public PlaybackParameters playbackParameters;

    /**
     * Receives caption text and bitmap cue lists from onCues(CueGroup). While it is null, cues go
     * only to ListenerEvents.
     */
    public CaptionListener cueListener;
    /**
     * True from prepareAsync until the first reported STATE_READY, and stop and release also clear
     * it. While it is set, onPlaybackStateChanged reports only that READY.
     */
    public boolean preparing;

    public ExoVideoPlayer(Context context) {
        appContext = context.getApplicationContext();
        mediaDataSourceFactory = DataSourceProvider.getInstance(context);
    }

    @Override
    public int getBufferedPercentage() {
        return exoPlayer == null ? 0 : exoPlayer.getBufferedPercentage();
    }

    @Override
    public long getCurrentPosition() {
        if (exoPlayer == null) {
            return 0;
        }
        // ExoPlayer must be read on its application looper. From any other thread, the same method
        // is run again there through onPlayerThread, where this check passes and the direct read
        // happens.
        if (Looper.myLooper() != exoPlayer.getApplicationLooper()) {
            return onPlayerThread(this::getCurrentPosition);
        }
        return exoPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (exoPlayer == null) {
            return 0;
        }
        // The value is passed on from ExoPlayer unchanged, so an unknown duration comes back as
        // C.TIME_UNSET rather than 0.
        return exoPlayer.getDuration();
    }

    @Override
    public float getSpeed() {
        if (playbackParameters != null) {
            return playbackParameters.speed;
        }
        return 1f;
    }

    @Override
    public void initPlayer() {
        // The player is built only once. A second initPlayer call reuses it and only sets
        // playWhenReady and adds the listener again.
        if (exoPlayer == null) {
            if (renderersFactory == null) {
                renderersFactory = new FfmpegRenderersFactory(appContext);
            }

            if (trackSelector == null) {
                trackSelector = new DefaultTrackSelector(appContext);
            }

            // The explicit MediaSource from setDataSource is set directly in prepareAsync, so this
            // factory is not used for that media.
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(appContext);

            if (loadControl == null) {
                loadControl = new DefaultLoadControl();
            }

            exoPlayer = new SimpleExoPlayer.Builder(appContext, renderersFactory, trackSelector,
                    mediaSourceFactory, loadControl,
                    DefaultBandwidthMeter.getSingletonInstance(appContext),
                    new DefaultAnalyticsCollector(Clock.DEFAULT)
            ).build();
        }

        // With playWhenReady set, playback starts on its own once prepareAsync has loaded enough.
        // pause clears it and start sets it again.
        exoPlayer.setPlayWhenReady(true);

        // Throws NullPointerException when VideoViewManager has no config, so that config must
        // exist before initPlayer.
        Objects.requireNonNull(VideoViewManager.getConfig());

        exoPlayer.addListener(this);
    }

    @Override
    public long getTcpSpeed() {
        return CollectionUtils.getTotalBytes(appContext);
    }

    @Override
    public boolean isPlaying() {
        if (exoPlayer == null) {
            return false;
        }
        if (Looper.myLooper() != exoPlayer.getApplicationLooper()) {
            return onPlayerThread(this::isPlaying);
        }

        // Counts as playing only in BUFFERING or READY with playWhenReady set. For example, a
        // READY player after pause() returns false, and IDLE or ENDED always return false.
        int state = exoPlayer.getPlaybackState();
        switch (state) {
            case Player.STATE_BUFFERING:
            case Player.STATE_READY:
                return exoPlayer.getPlayWhenReady();
            case Player.STATE_IDLE:
            case Player.STATE_ENDED:
            default:
                return false;
        }
    }

    /** ExoPlayer answers on its own thread only: a read from another thread waits for the answer there. */
    private <T> T onPlayerThread(Callable<T> read) {
        // Callers use this only when they are off the player's looper, so blocking here never
        // stalls the thread that must run the task.
        FutureTask<T> task = new FutureTask<>(read);
        new Handler(exoPlayer.getApplicationLooper()).post(task);
        try {
            return task.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void pause() {
        if (exoPlayer == null) {
            return;
        }

        // Only clears playWhenReady, which keeps the loaded media and position so that start can
        // resume.
        exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public void prepareAsync() {
        if (exoPlayer == null) {
            return;
        }

        // Without an earlier setDataSource there is nothing to load, and the call returns without
        // any callback.
        if (mediaSource == null) {
            return;
        }

        // Applies a speed that was set while no player existed, because setSpeed forwards it only
        // when exoPlayer is set.
        if (playbackParameters != null) {
            exoPlayer.setPlaybackParameters(playbackParameters);
        }

        // Set before prepare so that onPlaybackStateChanged treats the READY this triggers as the
        // end of preparation.
        preparing = true;
        exoPlayer.setMediaSource(mediaSource);
        exoPlayer.prepare();
    }

    /**
     * The holder is ignored, and the video surface is cleared just as in setDisplay(null).
     */
    public void clearDisplay(SurfaceHolder holder) {
        setSurface(null);
    }

    @Override
    public void stop() {
        if (null != exoPlayer) {
            // Stops playback, empties the playlist and detaches the surface, so prepareAsync must
            // run again before playing. mediaSource is kept, so the same source can be prepared
            // again.
            exoPlayer.stop();
            exoPlayer.clearMediaItems();
            exoPlayer.setVideoSurface(null);
            // Cleared so that state changes after stopping go to the regular switch in
            // onPlaybackStateChanged.
            preparing = false;
        }
    }

    /**
     * Leaves mediaSource unchanged, so a following prepareAsync uses whatever source was set
     * before.
     */
    @Override
    public void setDataSource(AssetFileDescriptor fd) {
    }

    @Override
    public void reset() {
        // Does the same as stop: the player and its listener stay in place for another
        // setDataSource and prepareAsync.
        stop();
    }

    @Override
    public void setOptions() {
    }

    @Override
    public void seekTo(long time) {
        if (exoPlayer == null) {
            return;
        }

        exoPlayer.seekTo(time);
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        // Does not touch exoPlayer, so it may run before initPlayer.
        DataSourceProvider provider = mediaDataSourceFactory;
        Objects.requireNonNull(provider);
        Uri uri = Uri.parse(path);
        BaseMediaSource source;
        if ("rtmp".equals(uri.getScheme())) {
            source = new ProgressiveMediaSource.Factory(new RtmpDataSourceFactory(null))
                    .createMediaSource(MediaItem.fromUri(uri));
        } else if ("rtsp".equals(uri.getScheme())) {
            source = new RtspMediaSource.Factory().createMediaSource(MediaItem.fromUri(uri));
        } else {
            String lowerPath = path.toLowerCase();
            int contentType;
            if (lowerPath.contains(".mpd")) {
                contentType = C.CONTENT_TYPE_DASH;
            } else if (lowerPath.contains(".m3u8")) {
                contentType = C.CONTENT_TYPE_HLS;
            } else {
                contentType = C.CONTENT_TYPE_OTHER;
            }
            DataSource.Factory dataSourceFactory = provider.getDataSourceFactory();
            // Headers are applied only when the provider has an HTTP factory and the map is
            // non-empty, and the caller's map is changed in place.
            if (provider.httpDataSourceFactory != null && headers != null && headers.size() > 0) {
                if (headers.containsKey("User-Agent")) {
                    // Removing User-Agent keeps it out of the request properties set below. An
                    // empty value is removed and not applied.
                    String userAgent = headers.remove("User-Agent");
                    if (!TextUtils.isEmpty(userAgent)) {
                        // the user agent is written straight into the factory's field
                        try {
                            Field userAgentField = provider.httpDataSourceFactory.getClass().getDeclaredField("userAgent");
                            userAgentField.setAccessible(true);
                            userAgentField.set(provider.httpDataSourceFactory, userAgent.trim());
                        } catch (Exception e) {
                        }
                    }
                }
                for (String key : headers.keySet()) {
                    String value = headers.get(key);
                    if (value != null) {
                        headers.put(key, value.trim());
                    }
                }
                provider.httpDataSourceFactory.setDefaultRequestProperties(headers);
            }
            if (contentType == C.CONTENT_TYPE_DASH) {
                source = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            } else if (contentType == C.CONTENT_TYPE_HLS) {
                source = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            } else {
                source = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            }
        }
        // Only stored here; prepareAsync hands it to the player.
        mediaSource = source;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        // A null holder detaches the video surface; otherwise the holder's current Surface is
        // used.
        if (holder == null)
            setSurface(null);
        else
            setSurface(holder.getSurface());
    }

    @Override
    public void setLooping(boolean isLooping) {
        if (exoPlayer != null) {
            // Applied only when a player exists and is not stored, so a player rebuilt by
            // initPlayer starts without repeat.
            exoPlayer.setRepeatMode(
                    isLooping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        }
    }

    @Override
    public void release() {
        if (exoPlayer != null) {
            // The listener is removed before release so that this object stops receiving
            // callbacks. After this, initPlayer must run again before playback.
            exoPlayer.removeListener(this);
            exoPlayer.release();
            exoPlayer = null;
        }
        preparing = false;
        // Cleared so that a rebuilt player starts at normal speed and getSpeed returns 1.
        playbackParameters = null;
    }

    @Override
    public void setSurface(Surface surface) {
        if (exoPlayer != null) {
            exoPlayer.setVideoSurface(surface);
        }
    }

    @Override
    public void setSpeed(float v) {
        // Stored even without a player. For example, setSpeed(1.5f) before initPlayer makes
        // getSpeed return 1.5 at once, and the speed takes effect at the next prepareAsync.
        playbackParameters = new PlaybackParameters(v);
        if (exoPlayer != null) {
            exoPlayer.setPlaybackParameters(playbackParameters);
        }
    }

    @Override
    public void setVolume(float v1, float v2) {
        if (exoPlayer != null) {
            // ExoPlayer has a single volume, so left and right are averaged: (0.2 + 0.6) / 2 =
            // 0.4.
            exoPlayer.setVolume((v1 + v2) / 2);
        }
    }

    public Tracks getCurrentTracks() {
        return exoPlayer.getCurrentTracks();
    }

    @Override
    public void start() {
        if (exoPlayer == null) {
            return;
        }

        // If nothing has been prepared, the player stays idle and only remembers the request to
        // play.
        exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void onCues(List<Cue> list) {
        ListenerEvents.notifyCuesList(this, list);
        if (list.isEmpty()) {
        }
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        ListenerEvents.notifyEvents(this, player, events);

    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // With no event listener, preparing is left set, so a listener attached later still sees
        // the first READY as prepared.
        if (null == mPlayerEventListener) {
            return;
        }

        if (preparing) {
            // During preparation only READY counts, and BUFFERING and ENDED are dropped. READY
            // sends onPrepared and then onInfo(3, 0) before the flag is cleared.
            if (playbackState == Player.STATE_READY) {
                mPlayerEventListener.onPrepared();
                mPlayerEventListener.onInfo(3, 0);
                preparing = false;
            }
            return;
        }
        // After preparation, BUFFERING and READY send onInfo codes 701 and 702 with the current
        // buffered percentage, ENDED sends onCompletion, and IDLE sends nothing.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                int p = getBufferedPercentage();
                mPlayerEventListener.onInfo(701, p);
                break;
            case Player.STATE_READY:
                int percentage = getBufferedPercentage();
                mPlayerEventListener.onInfo(702, percentage);
                break;
            case Player.STATE_ENDED:
                mPlayerEventListener.onCompletion();
                break;
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // The exception reaches ListenerEvents, while onError itself carries no details of it.
        ListenerEvents.notifyPlayerError(this, error);

        if (mPlayerEventListener != null) {
            mPlayerEventListener.onError();
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int i) {
        ListenerEvents.notifyTimelineChanged(this, timeline, i);

    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        ListenerEvents.notifyTrackSelectionParametersChanged(this, trackSelectionParameters);

    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        ListenerEvents.notifyTracksChanged(this, tracks);
        // The track list is built again from the new tracks, for the pickers that read it.
        TrackSelectionHelper2.tracks = null;
        TrackSelectionHelper2.loadTracks(this, trackInfo -> { });
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onVideoSizeChanged(videoSize.width, videoSize.height);
            int videoRotation = videoSize.unappliedRotationDegrees;
            // Rotation the renderer did not apply is reported only when it is above zero. For
            // example, a clip needing 90 degrees gives onInfo(10001, 90).
            if (videoRotation > 0) {
                mPlayerEventListener.onInfo(10001, videoRotation);
            }
        }
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        ListenerEvents.notifyCues(this, cueGroup);
        // A cue with text sends only its text, converted to a plain String. A cue with a bitmap
        // and no text sends the whole group's list, so a group of two bitmap cues calls onCues
        // twice with the same list.
        for (Cue cue : cueGroup.cues) {
            if (null != cueListener) {
                if (!TextUtils.isEmpty(cue.text)) {
                    cueListener.onCaptionText("" + cue.text);
                } else if (null != cue.bitmap) {
                    cueListener.onCues(cueGroup.cues);
                }
            }
        }
    }

    /**
     * From here to the end of the class, each callback only passes its arguments, together with
     * this player, to the matching ListenerEvents method.
     */
    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        ListenerEvents.notifyAudioAttributesChanged(this, audioAttributes);
    }

    @Override
    public void onAudioSessionIdChanged(int i) {
        ListenerEvents.notifyAudioSessionIdChanged(this, i);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
        ListenerEvents.notifyAvailableCommandsChanged(this, commands);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        ListenerEvents.notifyDeviceInfoChanged(this, deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int i, boolean b) {
        ListenerEvents.notifyDeviceVolumeChanged(this, i, b);
    }

    @Override
    public void onIsLoadingChanged(boolean b) {
        ListenerEvents.notifyLoadingChanged(this, b);
    }

    @Override
    public void onIsPlayingChanged(boolean b) {
        ListenerEvents.notifyIsPlayingChanged(this, b);
    }

    @Override
    public void onLoadingChanged(boolean b) {
        ListenerEvents.notifyLoadingChangedLegacy(this, b);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long l) {
        ListenerEvents.notifyMaxSeekToPreviousPositionChanged(this, l);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int i) {
        ListenerEvents.notifyMediaItemTransition(this, mediaItem, i);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        ListenerEvents.notifyMediaMetadataChanged(this, mediaMetadata);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        ListenerEvents.notifyMetadata(this, metadata);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean b, int i) {
        ListenerEvents.notifyPlayWhenReadyChanged(this, b, i);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        ListenerEvents.notifyPlaybackParametersChanged(this, playbackParameters);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {
        ListenerEvents.notifyPlaybackSuppressionReasonChanged(this, i);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException e) {
        ListenerEvents.notifyPlayerErrorChanged(this, e);
    }

    @Override
    public void onPlayerStateChanged(boolean b, int i) {
        ListenerEvents.notifyPlayerStateChanged(this, b, i);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        ListenerEvents.notifyPlaylistMetadataChanged(this, mediaMetadata);
    }

    @Override
    public void onPositionDiscontinuity(int i) {
        ListenerEvents.notifyPositionDiscontinuityLegacy(this, i);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
        ListenerEvents.notifyPositionDiscontinuity(this, oldPosition, newPosition, i);
    }

    @Override
    public void onRenderedFirstFrame() {
        ListenerEvents.notifyRenderedFirstFrame(this);
    }

    @Override
    public void onRepeatModeChanged(int i) {
        ListenerEvents.notifyRepeatModeChanged(this, i);
    }

    @Override
    public void onSeekBackIncrementChanged(long l) {
        ListenerEvents.notifySeekBackIncrementChanged(this, l);
    }

    @Override
    public void onSeekForwardIncrementChanged(long l) {
        ListenerEvents.notifySeekForwardIncrementChanged(this, l);
    }

    public void onSeekProcessed() {
        ListenerEvents.notifySeekProcessed(this);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean b) {
        ListenerEvents.notifyShuffleModeEnabledChanged(this, b);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean b) {
        ListenerEvents.notifySkipSilenceEnabledChanged(this, b);
    }

    @Override
    public void onSurfaceSizeChanged(int i, int i1) {
        ListenerEvents.notifySurfaceSizeChanged(this, i, i1);
    }

    @Override
    public void onVolumeChanged(float v) {
        ListenerEvents.notifyVolumeChanged(this, v);
    }
}
