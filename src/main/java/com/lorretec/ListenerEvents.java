/*
 * Static notification helpers for Player.Listener, one for each player callback, and every body is
 * empty, so calling any of them has no effect on the listener or its arguments. The class keeps no
 * state, so calls can come in any order and from any thread without affecting one another. Several
 * callbacks appear twice, as a current form and a deprecated legacy form with a different argument
 * list.
 */
package com.lorretec;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Only static members are declared, so nothing here needs an instance.
 */
public final class ListenerEvents {
    /**
     * Has the same signature as notifyLoadingStateChanged and notifyLoadingChangedLegacy, and all
     * three ignore the flag.
     */
    public static void notifyLoadingChanged(Player.Listener listener, boolean isLoading) {
    }

    public static void notifyAudioAttributesChanged(Player.Listener listener, AudioAttributes audioAttributes) {
    }

    public static void notifyRepeatModeChanged(Player.Listener listener, int repeatMode) {
    }

    public static void notifyAvailableCommandsChanged(Player.Listener listener, Player.Commands commands) {
    }

    /**
     * Takes a CueGroup; notifyCuesList is the deprecated form that takes a raw List instead.
     */
    public static void notifyCues(Player.Listener listener, CueGroup cueGroup) {
    }

    public static void notifyDeviceInfoChanged(Player.Listener listener, DeviceInfo deviceInfo) {
    }

    @Deprecated
    public static void notifyCuesList(Player.Listener listener, List list) {
    }

    /**
     * Takes a volume and a mute flag, while the legacy form takes two ints instead.
     */
    public static void notifyDeviceVolumeChanged(Player.Listener listener, int volume, boolean muted) {
    }

    /**
     * Receives the player together with the batched events, and neither is read.
     */
    public static void notifyEvents(Player.Listener listener, Player player, Player.Events events) {
    }

    public static void notifyIsPlayingChanged(Player.Listener listener, boolean isPlaying) {
    }

    @Deprecated
    public static void notifyIsPlayingChangedLegacy(Player.Listener listener, boolean isPlaying) {
    }

    public static void notifyMaxSeekToPreviousPositionChanged(Player.Listener listener, long maxSeekToPreviousPositionMs) {
    }

    public static void notifyMediaMetadataChanged(Player.Listener listener, MediaMetadata mediaMetadata) {
    }

    public static void notifyMediaItemTransition(@Nullable Player.Listener listener, MediaItem mediaItem, int reason) {
    }

    public static void notifyMetadata(Player.Listener listener, Metadata metadata) {
    }

    public static void notifyPlayWhenReadyChanged(Player.Listener listener, boolean playWhenReady, int reason) {
    }

    public static void notifyPlaybackStateChanged(Player.Listener listener, int playbackState) {
    }

    public static void notifyPlaybackParametersChanged(Player.Listener listener, PlaybackParameters playbackParameters) {
    }

    public static void notifyPlaybackSuppressionReasonChanged(Player.Listener listener, int reason) {
    }

    /**
     * The deprecated legacy forms differ from the current ones only in their signature. Their
     * bodies are just as empty, but callers get deprecation warnings.
     */
    @Deprecated
    public static void notifyPlaybackStateLegacy(Player.Listener listener, int playbackState) {
    }

    public static void notifyPlayerError(@Nullable Player.Listener listener, PlaybackException playbackException) {
    }

    public static void notifyPlayerErrorChanged(Player.Listener listener, PlaybackException playbackException) {
    }

    @Deprecated
    public static void notifyPlayWhenReadyLegacy(Player.Listener listener, boolean playWhenReady, int reason) {
    }

    public static void notifyPlaylistMetadataChanged(Player.Listener listener, MediaMetadata mediaMetadata) {
    }

    public static void notifyRenderedFirstFrame(Player.Listener listener) {
    }

    /**
     * Takes the old and new positions plus a reason, whereas notifyPositionDiscontinuityLegacy
     * keeps only the reason.
     */
    public static void notifyPositionDiscontinuity(Player.Listener listener, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    /**
     * Shuffle mode arrives as an int here but as a boolean in notifyShuffleModeEnabledChanged.
     */
    public static void notifyShuffleModeChanged(Player.Listener listener, int shuffleModeEnabled) {
    }

    /**
     * The long increment is not range-checked, so zero or negative values are accepted like any
     * other.
     */
    public static void notifySeekForwardIncrementChanged(Player.Listener listener, long seekForwardIncrementMs) {
    }

    public static void notifySeekBackIncrementChanged(Player.Listener listener, long seekBackIncrementMs) {
    }

    @Deprecated
    public static void notifySkipSilenceLegacy(Player.Listener listener) {
    }

    public static void notifySkipSilenceEnabledChanged(Player.Listener listener, boolean skipSilenceEnabled) {
    }

    public static void notifyTrackSelectionParametersChanged(Player.Listener listener, TrackSelectionParameters parameters) {
    }

    public static void notifyLoadingStateChanged(Player.Listener listener, boolean isLoading) {
    }

    /**
     * Takes two int arguments, unlike the int and boolean of notifyDeviceVolumeChanged.
     */
    public static void notifyDeviceVolumeChangedLegacy(Player.Listener listener, int first, int second) {
    }

    public static void notifyTimelineChanged(Player.Listener listener, Timeline timeline, int reason) {
    }

    public static void notifyTracksChanged(Player.Listener listener, Tracks tracks) {
    }

    public static void notifyVideoSizeChanged(Player.Listener listener, VideoSize videoSize) {
    }

    /**
     * The float volume is neither clamped nor validated, so any value, NaN included, is accepted.
     */
    public static void notifyVolumeChanged(Player.Listener listener, float volume) {
    }

    public static void notifyAudioSessionIdChanged(Player.Listener listener, int audioSessionId) {
    }

    @Deprecated
    public static void notifyLoadingChangedLegacy(Player.Listener listener, boolean isLoading) {
    }

    @Deprecated
    public static void notifyPlayerStateChanged(Player.Listener listener, boolean playWhenReady, int playbackState) {
    }

    @Deprecated
    public static void notifyPositionDiscontinuityLegacy(Player.Listener listener, int reason) {
    }

    @Deprecated
    public static void notifySeekProcessed(Player.Listener listener) {
    }

    public static void notifyShuffleModeEnabledChanged(Player.Listener listener, boolean shuffleModeEnabled) {
    }

    /**
     * Width and height are ints with no validation, so zero or negative sizes pass through.
     */
    public static void notifySurfaceSizeChanged(Player.Listener listener, int width, int height) {
    }
}
