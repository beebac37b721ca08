/*
 * Collects static no-op handlers named after ExoPlayer analytics callbacks, each taking the target
 * AnalyticsListener first and that callback's event data after it. Every body is empty, so no call
 * reads its arguments, touches the listener or shares any state. Calls may therefore come in any
 * order, and with null arguments, without effect. The @Deprecated methods with a Legacy suffix sit
 * beside their current forms with older parameter lists, for example
 * audioInputFormatChangedLegacy, which lacks the DecoderReuseEvaluation that
 * audioInputFormatChanged takes.
 */
package com.lorretec;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.IOException;
import java.util.List;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one. It
 * holds no fields and every member is static, so an instance carries nothing.
 */
public final class AnalyticsListenerEvents {
    /**
     * Discards the AudioAttributes; nothing is stored for a later call to read.
     */
    public static void audioAttributesChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, AudioAttributes audioAttributes) {
    }

    /**
     * The exception is neither logged nor rethrown, so a codec failure passed here leaves no trace
     * and does not interrupt the caller.
     */
    public static void audioCodecError(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, Exception exc) {
    }

    @Deprecated
    public static void audioDecoderCountersLegacy(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, int i, DecoderCounters decoderCounters) {
    }

    /**
     * The decoder name and both long values are ignored, so a null name is harmless because
     * nothing dereferences it.
     */
    public static void audioDecoderInitialized(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, String str, long j, long j2) {
    }

    @Deprecated
    public static void audioDecoderInitializedLegacy(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, String str, long j) {
    }

    public static void audioDecoderReleased(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, String str) {
    }

    public static void audioDisabled(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
    }

    public static void audioEnabled(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
    }

    public static void audioInputFormatChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, @Nullable Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    @Deprecated
    public static void audioInputFormatChangedLegacy(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, Format format) {
    }

    /**
     * The long is not range-checked; negative or very large values pass through unread.
     */
    public static void audioPositionAdvancing(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, long j) {
    }

    public static void audioSessionIdChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, int i) {
    }

    /**
     * Sink errors are swallowed the same way as codec errors in audioCodecError.
     */
    public static void audioSinkError(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, Exception exc) {
    }

    /**
     * Takes an int and two longs, none of them validated or retained.
     */
    public static void audioUnderrun(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, int i, long j, long j2) {
    }

    public static void availableCommandsChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, Player.Commands commands) {
    }

    public static void cues(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, CueGroup cueGroup) {
    }

    /**
     * Takes a raw List rather than the CueGroup used by cues, so no element type is enforced and
     * any list, empty or null, is accepted.
     */
    @Deprecated
    public static void cuesLegacy(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, List list) {
    }

    /**
     * Carries an int, a String and a long as its event data; all three are ignored.
     */
    @Deprecated
    public static void decoderInitializedLegacy(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, int i, String str, long j) {
    }

    public static void deviceInfoChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, DeviceInfo deviceInfo) {
    }

    public static void deviceVolumeChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, int i, boolean z) {
    }

    public static void downstreamFormatChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData) {
    }

    /**
     * The three DRM key handlers take only the event time, so they receive nothing that identifies
     * which keys were involved.
     */
    public static void drmKeysLoaded(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime) {
    }

    public static void drmKeysRemoved(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime) {
    }

    public static void drmKeysRestored(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime) {
    }

    @Deprecated
    public static void drmSessionAcquiredLegacy(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime) {
    }

    public static void drmSessionAcquired(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, int i) {
    }

    /**
     * DRM session manager errors are dropped without being rethrown.
     */
    public static void drmSessionManagerError(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, Exception exc) {
    }

    public static void drmSessionReleased(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime) {
    }

    /**
     * Neither the int nor the longs are accumulated, so no dropped-frame total builds up across
     * calls.
     */
    public static void droppedVideoFrames(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, int i, long j, long j2) {
    }

    /**
     * Unlike the other handlers it takes the Player and an Events bundle instead of an EventTime;
     * both are left untouched, so no events are iterated.
     */
    public static void events(AnalyticsListener analyticsListener, Player player, AnalyticsListener.Events events) {
    }

    public static void isLoadingChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, boolean z) {
    }

    @Deprecated
    public static void isLoadingChangedLegacy(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, boolean z) {
    }

    public static void playbackStateChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, int i) {
    }

    public static void mediaItemTransition(AnalyticsListener analyticsListener, @Nullable AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int i) {
    }

    public static void loadCanceled(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    public static void loadCompleted(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    /**
     * Receives an IOException and a boolean; the exception is not thrown onward and the boolean
     * changes no behaviour.
     */
    public static void loadError(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException exc, boolean z) {
    }

    public static void loadStarted(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    public static void isPlayingChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, boolean z) {
    }

    @Deprecated
    public static void positionDiscontinuityLegacy(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, int i) {
    }

    public static void mediaMetadataChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata) {
    }

    public static void sleepingForOffloadChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, int i) {
    }

    public static void maxSeekToPreviousPositionChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, long j) {
    }

    public static void metadata(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, Metadata metadata) {
    }

    /**
     * Has the same parameter list as playWhenReadyChangedLegacy, so a call can switch between the
     * two without changing its arguments.
     */
    public static void playWhenReadyChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, boolean z, int i) {
    }

    @Deprecated
    public static void playWhenReadyChangedLegacy(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, boolean z, int i) {
    }

    public static void playbackParametersChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, PlaybackParameters playbackParameters) {
    }

    /**
     * The PlaybackException is accepted and discarded; playerErrorChanged below does the same with
     * a nullable event time.
     */
    public static void playerError(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, PlaybackException playbackException) {
    }

    public static void playerErrorChanged(AnalyticsListener analyticsListener, @Nullable AnalyticsListener.EventTime eventTime, PlaybackException playbackException) {
    }

    /**
     * Receives no data besides the event time and releases nothing itself.
     */
    public static void playerReleased(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime) {
    }

    public static void playlistMetadataChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata) {
    }

    /**
     * Takes old and new positions plus an int; the positions are never compared.
     */
    public static void positionDiscontinuity(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
    }

    @Deprecated
    public static void renderedFirstFrameLegacy(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime) {
    }

    /**
     * The rendered output arrives as a plain Object, so any type, including null, is accepted.
     */
    public static void renderedFirstFrame(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, Object obj, long j) {
    }

    public static void repeatModeChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, int i) {
    }

    public static void seekBackIncrementChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, long j) {
    }

    public static void seekForwardIncrementChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, long j) {
    }

    @Deprecated
    public static void seekStartedLegacy(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime) {
    }

    public static void shuffleModeEnabledChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, boolean z) {
    }

    public static void skipSilenceEnabledChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, boolean z) {
    }

    /**
     * The width and height ints are not validated; zero or negative sizes are ignored like any
     * others.
     */
    public static void surfaceSizeChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, int i, int i2) {
    }

    /**
     * The int passed with a timeline change is ignored, as is the event time.
     */
    public static void timelineChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, int i) {
    }

    public static void trackSelectionParametersChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, TrackSelectionParameters trackSelectionParameters) {
    }

    @Deprecated
    public static void trackTypeFormatChangedLegacy(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, int i, Format format) {
    }

    public static void tracksChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, Tracks tracks) {
    }

    public static void upstreamDiscarded(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData) {
    }

    public static void videoDecoderInitialized(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, String str, long j, long j2) {
    }

    @Deprecated
    public static void videoDecoderCountersLegacy(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, int i, DecoderCounters decoderCounters) {
    }

    public static void videoInputFormatChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, @Nullable Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    @Deprecated
    public static void videoDecoderInitializedLegacy(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, String str, long j) {
    }

    @Deprecated
    public static void videoInputFormatChangedLegacy(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, Format format) {
    }

    public static void videoDecoderReleased(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, String str) {
    }

    public static void videoDisabled(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
    }

    public static void videoEnabled(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
    }

    /**
     * The int and long are unread, so nothing is summed across calls.
     */
    public static void videoFrameProcessingOffset(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, int i, long j) {
    }

    /**
     * Takes a long before an int, the reverse of the int-first order in videoFrameProcessingOffset
     * above.
     */
    public static void videoFrameDropped(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, long j, int i) {
    }

    public static void videoSinkError(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, Exception exc) {
    }

    public static void videoSizeChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, VideoSize videoSize) {
    }

    @Deprecated
    public static void videoSizeChangedLegacy(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, int i, int i2, int i3, float f) {
    }

    /**
     * The float volume is neither clamped nor stored; any value, including NaN, is ignored.
     */
    public static void volumeChanged(AnalyticsListener analyticsListener, AnalyticsListener.EventTime eventTime, float f) {
    }
}
