/*
 * Wraps an AliPlayer so that a VideoView can drive it through AbstractPlayer. Control calls such
 * as start, pause and seekTo go straight to the player and also update the cached fields. The
 * listener objects registered by bindListeners write buffering, speed and position updates into
 * those fields, and they forward prepared, started, completion, size and error events to
 * videoView. No player event reaches the adapter until bindListeners has run. When preparation
 * finishes, the player starts itself, and the audio and subtitle track lists are rebuilt from its
 * MediaInfo through getTracksOfType.
 */
package com.lorretec;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.AbstractPlayer;

/**
 * Adapts an AliPlayer to AbstractPlayer. playing, currentPosition, bufferedPercent and
 * downloadSpeed are cached from player calls and callbacks, so the getters return the last
 * reported value rather than asking the player. Each Player.Listener callback below hands this
 * adapter and its arguments to ListenerEvents.
 */
public class AliPlayerAdapter extends AbstractPlayer implements Player.Listener {
    /**
     * Created once in the constructor and never replaced, so every control call and every listener
     * registration targets this one instance.
     */
    public final AliPlayer player;
    /**
     * Set to true by start and by the prepared listener, and set to false only by pause; the
     * completion and error listeners stop the player without touching this flag.
     */
    public boolean playing;
    /**
     * Last extra value from a CurrentDownloadSpeed info event; getDownloadProgress returns it
     * divided by 10.
     */
    public long downloadSpeed;
    /**
     * Written both by CurrentPosition info events and directly by seekTo, so right after a seek it
     * holds the target until the next info event arrives.
     */
    public long currentPosition;
    /**
     * Stays null until the prepared listener fetches it; while it is null, getTracksOfType returns
     * an empty list.
     */
    public MediaInfo mediaInfo;
    /**
     * Holds the integer argument of the most recent onLoadingProgress call, or 0 before the first
     * one.
     */
    public int bufferedPercent;
    /**
     * Rebuilt by the prepared listener on each preparation; null before the first one.
     */
    public List<TrackInfo> audioTracks;
    /**
     * Contains only tracks with a non-empty subtitle language, as filtered by getTracksOfType.
     */
    public List<TrackInfo> subtitleTracks;

    public AliPlayerAdapter(Context context) {
        // Only creates the player; listeners are attached later by bindListeners.
        player = AliPlayerFactory.createAliPlayer(context);
    }

    /**
     * Builds a new list of the tracks of one type with per-type filters: subtitle and audio tracks
     * need a non-empty language, video tracks need a bitrate above zero, and VOD tracks need a
     * non-empty definition. Any other type gives an empty list. For example, video tracks with
     * bitrates 0, 800 and 1500 produce [800, 800, 1500].
     */
    public static List<TrackInfo> getTracksOfType(AliPlayerAdapter adapter, TrackInfo.Type type) {
        List<TrackInfo> tracks = new ArrayList<>();
        // With no media info yet, or no track list inside it, the method returns the empty list
        // instead of iterating.
        if (adapter.mediaInfo != null && adapter.mediaInfo.getTrackInfos() != null) {
            for (TrackInfo trackInfo : adapter.mediaInfo.getTrackInfos()) {
                if (trackInfo.getType() == type) {
                    if (type == TrackInfo.Type.TYPE_SUBTITLE) {
                        if (TextUtils.isEmpty(trackInfo.getSubtitleLang())) {
                            continue;
                        }
                        tracks.add(trackInfo);
                    } else if (type == TrackInfo.Type.TYPE_AUDIO) {
                        if (TextUtils.isEmpty(trackInfo.getAudioLang())) {
                            continue;
                        }
                        tracks.add(trackInfo);
                    } else if (type == TrackInfo.Type.TYPE_VIDEO) {
                        // Zero-bitrate tracks are dropped before the duplication check, so the
                        // doubled entry is the first track that passes this filter.
                        if (trackInfo.getVideoBitrate() <= 0) {
                            continue;
                        }
                        // the first video track is listed twice
                        if (tracks.size() == 0) {
                            tracks.add(trackInfo);
                        }
                        tracks.add(trackInfo);
                    } else if (type == TrackInfo.Type.TYPE_VOD) {
                        if (TextUtils.isEmpty(trackInfo.getVodDefinition())) {
                            continue;
                        }
                        tracks.add(trackInfo);
                    }
                }
            }
        }
        return tracks;
    }

    @Override
    public void prepare() {
        // After preparation completes, the prepared listener starts playback itself, so callers
        // need no separate start call.
        this.player.prepare();
    }

    @Override
    public int getBufferedPercent() {
        return this.bufferedPercent;
    }

    @Override
    public long getCurrentPosition() {
        // Cached value, 0 before any seek or CurrentPosition info event.
        return this.currentPosition;
    }

    @Override
    public long getDuration() {
        // Unlike position, the duration is asked from the player on each call.
        return this.player.getDuration();
    }

    @Override
    public float getSpeed() {
        return this.player.getSpeed();
    }

    /**
     * Sizes with a zero width or height are dropped, so videoView only receives real dimensions
     * from this path.
     */
    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        int width = videoSize.width;
        int height = videoSize.height;

        if (width != 0 && height != 0) {
            ((VideoView) videoView).onVideoSizeChanged(width, height);
        }
    }

    @Override
    public void bindListeners() {
        // Every AliPlayer event the adapter reacts to comes through the listeners set here; the
        // Player.Listener callbacks further down are not registered by this method.
        this.player.setOnErrorListener(errorListener);
        this.player.setOnVideoSizeChangedListener(videoSizeChangedListener);
        this.player.setOnCompletionListener(completionListener);
        this.player.setOnPreparedListener(preparedListener);
        this.player.setOnInfoListener(infoListener);
        this.player.setOnStateChangedListener(stateChangedListener);
        this.player.setOnLoadingStatusListener(loadingStatusListener);
        this.player.setOnSeekCompleteListener(seekCompleteListener);
        this.player.setOnSubtitleDisplayListener(subtitleDisplayListener);
    }

    @Override
    public long getDownloadProgress() {
        // Integer division: a cached speed of 12345 returns 1234.
        return this.downloadSpeed / 10;
    }

    @Override
    public boolean isPlaying() {
        return this.playing;
    }

    @Override
    public void pause() {
        this.player.pause();
        // The flag changes as soon as the call returns, without waiting for a state callback.
        this.playing = false;
    }

    @Override
    public void reset() {
        // The cached fields, track lists and media info are left as they were.
        this.player.reset();
    }

    @Override
    public void seekTo(long l) {
        this.player.seekTo(l);
        // The target is cached at once, because seekCompleteListener does nothing and the next
        // position update may come later.
        this.currentPosition = l;
    }

    @Override
    public void setDataSource(String str, Map<String, String> map) {
        // Each header entry becomes one "key:value" string, so a map {A=b} gives ["A:b"]. The
        // strings are written into the player's config, which is fetched, changed and set back. A
        // null or empty map leaves the config untouched.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(str);
        if (map != null && !map.isEmpty()) {
            // The array is sized to the map and filled in entry-set iteration order.
            String[] headers = new String[map.size()];
            int i = 0;
            for (Map.Entry<String, String> entry : map.entrySet()) {
                headers[i] = entry.getKey() + ":" + entry.getValue();
                i++;
            }
            PlayerConfig config = this.player.getConfig();
            config.setCustomHeaders(headers);
            this.player.setConfig(config);
        }
        this.player.setDataSource(urlSource);
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        this.player.setDisplay(surfaceHolder);
    }

    @Override
    public void setLooping(boolean z) {
        this.player.setLoop(z);
    }

    @Override
    public void setSurface(Surface surface) {
        this.player.setSurface(surface);
    }

    @Override
    public void setSpeed(float f) {
        this.player.setSpeed(f);
    }

    @Override
    public void setVolume(float f, float f2) {
        // The player takes a single volume, so only the first argument is used.
        this.player.setVolume(f);
    }

    @Override
    public void start() {
        this.player.start();
        // The flag is set right after the call, without waiting for a state callback.
        this.playing = true;
    }

    @Override
    public void release() {
        this.player.release();
    }

    /**
     * Only progress is recorded: the integer argument becomes bufferedPercent, while begin and end
     * do nothing and the float argument is unused.
     */
    public final IPlayer.OnLoadingStatusListener loadingStatusListener = new IPlayer.OnLoadingStatusListener() {
        @Override
        public void onLoadingBegin() {
        }

        @Override
        public void onLoadingProgress(int i, float f) {
            AliPlayerAdapter.this.bufferedPercent = i;
        }

        @Override
        public void onLoadingEnd() {
        }
    };
    /**
     * Maps three player states onto VideoView calls: started becomes onInfo(3, 0), prepared
     * becomes onPrepared and completion becomes onCompletion. Other states are ignored. The
     * prepared listener also calls onPrepared, so videoView is told through both paths whenever
     * the player reports both.
     */
    public final IPlayer.OnStateChangedListener stateChangedListener = new IPlayer.OnStateChangedListener() {
        @Override
        public void onStateChanged(int newState) {
            switch (newState) {
                case IPlayer.started:
                    ((VideoView) videoView).onInfo(3, 0);
                    break;
                case IPlayer.prepared:
                    ((VideoView) videoView).onPrepared();
                    break;
                case IPlayer.completion:
                    ((VideoView) videoView).onCompletion();
                    break;
            }
        }
    };
    /**
     * Stops the player on completion; the completion notice to videoView comes from
     * stateChangedListener, and the playing flag is left unchanged.
     */
    public final IPlayer.OnCompletionListener completionListener = new IPlayer.OnCompletionListener() {
        @Override
        public void onCompletion() {
            AliPlayerAdapter.this.player.stop();
        }
    };
    /**
     * Passes sizes on as they come, without the zero check done in onVideoSizeChanged(VideoSize).
     */
    public final IPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new IPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int i, int i2) {
            ((VideoView) videoView).onVideoSizeChanged(i, i2);
        }
    };
    public final IPlayer.OnSeekCompleteListener seekCompleteListener = new IPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
        }
    };
    /**
     * Logs every info event, then caches two of them from the extra value: CurrentDownloadSpeed
     * goes to downloadSpeed and CurrentPosition goes to currentPosition. BufferedPosition and all
     * other codes change nothing.
     */
    public final IPlayer.OnInfoListener infoListener = new IPlayer.OnInfoListener() {
        @Override
        public void onInfo(InfoBean infoBean) {
            InfoCode code = infoBean.getCode();
            String extraMsg = infoBean.getExtraMsg();
            long extraValue = infoBean.getExtraValue();
            Log.d("tester42", "onInfo: " + code + " msg " + extraMsg + "value " + extraValue);
            if (infoBean.getCode() == InfoCode.CurrentDownloadSpeed) {
                AliPlayerAdapter.this.downloadSpeed = infoBean.getExtraValue();
            } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
            } else {
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    AliPlayerAdapter.this.currentPosition = infoBean.getExtraValue();
                }
            }
        }
    };
    /**
     * Starts playback as soon as preparation ends, marks it as playing, then fetches MediaInfo
     * before building the track lists. That order matters: getTracksOfType reads mediaInfo from
     * this adapter, and it would return empty lists if the fetch came later.
     */
    public final IPlayer.OnPreparedListener preparedListener = new IPlayer.OnPreparedListener() {
        @Override
        public void onPrepared() {
            AliPlayerAdapter.this.player.start();
            AliPlayerAdapter.this.playing = true;
            AliPlayerAdapter.this.mediaInfo = AliPlayerAdapter.this.player.getMediaInfo();
            ((VideoView) videoView).onPrepared();
            AliPlayerAdapter.this.audioTracks = getTracksOfType(AliPlayerAdapter.this, TrackInfo.Type.TYPE_AUDIO);
            AliPlayerAdapter.this.subtitleTracks = getTracksOfType(AliPlayerAdapter.this, TrackInfo.Type.TYPE_SUBTITLE);
            // Logs each kept subtitle language, one line per track.
            for (int i = 0; i < AliPlayerAdapter.this.subtitleTracks.size(); i++) {
                Log.d("tester42", TextBuilder.builderOf("mSubtitleTrackInfoList: ").append(AliPlayerAdapter.this.subtitleTracks.get(i).getSubtitleLang()).toString());
            }
        }
    };
    /**
     * Every subtitle callback only logs its text or event; nothing is rendered or stored here.
     */
    public final IPlayer.OnSubtitleDisplayListener subtitleDisplayListener = new IPlayer.OnSubtitleDisplayListener() {
        @Override
        public void onSubtitleExtAdded(int i, String s) {
            Log.d("tester42", "onSubtitleExtAdded: " + s);
        }

        @Override
        public void onSubtitleHeader(int i, String s) {
            Log.d("tester42", "onSubtitleHeader: " + s);
        }

        @Override
        public void onSubtitleHide(int i, long l) {
            Log.d("tester42", "onSubtitleHide: ");
        }

        @Override
        public void onSubtitleShow(int i, long l, String s) {
            Log.d("tester42", "onSubtitleShow: " + s);
        }
    };
    /**
     * Stops the player, then calls videoView.onError(); the playing flag is not changed.
     */
    public final IPlayer.OnErrorListener errorListener = new IPlayer.OnErrorListener() {
        @Override
        public void onError(ErrorInfo errorInfo) {
            errorInfo.getCode();
            errorInfo.getMsg();
            AliPlayerAdapter.this.player.stop();
            ((VideoView) videoView).onError();
        }
    };

    @Override
    public void setAssetSource(AssetFileDescriptor assetFileDescriptor) {
    }

    @Override
    public void clearDisplay(SurfaceHolder display) {
    }


    /**
     * None of these Player.Listener callbacks touches the AliPlayer or the cached fields; each one
     * only relays to ListenerEvents.
     */
    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        ListenerEvents.notifyAudioAttributesChanged(this, audioAttributes);
    }

    @Override
    public void onAudioSessionIdChanged(int i) {
        ListenerEvents.notifyRepeatModeChanged(this, i);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
        ListenerEvents.notifyAvailableCommandsChanged(this, commands);
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        ListenerEvents.notifyCues(this, cueGroup);
    }

    @Override
    public void onCues(List<Cue> list) {
        ListenerEvents.notifyCuesList(this, list);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        ListenerEvents.notifyDeviceInfoChanged(this, deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int i, boolean z) {
        ListenerEvents.notifyDeviceVolumeChanged(this, i, z);
    }


    @Override
    public void onEvents(Player player, Player.Events events) {
        ListenerEvents.notifyEvents(this, player, events);
    }

    @Override
    public void onIsLoadingChanged(boolean z) {
        ListenerEvents.notifyLoadingChanged(this, z);
    }

    @Override
    public void onIsPlayingChanged(boolean z) {
        ListenerEvents.notifyIsPlayingChanged(this, z);
    }

    @Override
    public void onLoadingChanged(boolean z) {
        ListenerEvents.notifyIsPlayingChangedLegacy(this, z);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long j) {
        ListenerEvents.notifyMaxSeekToPreviousPositionChanged(this, j);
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
    public void onPlayWhenReadyChanged(boolean z, int i) {
        ListenerEvents.notifyPlayWhenReadyChanged(this, z, i);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        ListenerEvents.notifyPlaybackParametersChanged(this, playbackParameters);
    }

    @Override
    public void onPlaybackStateChanged(int i) {
        ListenerEvents.notifyPlaybackStateChanged(this, i);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {
        ListenerEvents.notifyPlaybackSuppressionReasonChanged(this, i);
    }


    @Override
    public void onPlayerError(PlaybackException playbackException) {
        ListenerEvents.notifyPlayerErrorChanged(this, playbackException);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException playbackException) {
        ListenerEvents.notifyPlayerError(this, playbackException);
    }

    @Override
    public void onPlayerStateChanged(boolean z, int i) {
        ListenerEvents.notifyPlayWhenReadyLegacy(this, z, i);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        ListenerEvents.notifyPlaylistMetadataChanged(this, mediaMetadata);
    }

    @Override
    public void onPositionDiscontinuity(int i) {
        ListenerEvents.notifyPlaybackStateLegacy(this, i);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        ListenerEvents.notifyPositionDiscontinuity(this, positionInfo, positionInfo2, i);
    }

    @Override
    public void onRenderedFirstFrame() {
        ListenerEvents.notifyRenderedFirstFrame(this);
    }

    @Override
    public void onRepeatModeChanged(int i) {
        ListenerEvents.notifyShuffleModeChanged(this, i);
    }

    @Override
    public void onSeekBackIncrementChanged(long j) {
        ListenerEvents.notifySeekBackIncrementChanged(this, j);
    }

    @Override
    public void onSeekForwardIncrementChanged(long j) {
        ListenerEvents.notifySeekForwardIncrementChanged(this, j);
    }

    @Override
    public void onSeekProcessed() {
        ListenerEvents.notifySkipSilenceLegacy(this);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean z) {
        ListenerEvents.notifySkipSilenceEnabledChanged(this, z);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean z) {
        ListenerEvents.notifyLoadingStateChanged(this, z);
    }

    @Override
    public void onSurfaceSizeChanged(int i, int i2) {
        ListenerEvents.notifyDeviceVolumeChangedLegacy(this, i, i2);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int i) {
        ListenerEvents.notifyTimelineChanged(this, timeline, i);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        ListenerEvents.notifyTrackSelectionParametersChanged(this, trackSelectionParameters);
    }

    /**
     * These tracks are separate from audioTracks and subtitleTracks, which only the prepared
     * listener rebuilds.
     */
    @Override
    public void onTracksChanged(Tracks tracks) {
        ListenerEvents.notifyTracksChanged(this, tracks);
    }

    /**
     * Volume set through setVolume goes to the AliPlayer directly, not through this callback.
     */
    @Override
    public void onVolumeChanged(float f) {
        ListenerEvents.notifyVolumeChanged(this, f);
    }
}
