/*
 * Builds and caches a list of audio and subtitle tracks from an ExoVideoPlayer's current tracks,
 * and applies a chosen track back as a track selection override. loadTracks fills the static cache
 * once, recording for each track its group index, its index within the group, its label and its
 * language. Later calls hand the cached object to the callback without reading the player again.
 * applyTrackSelection uses the two stored indices to find the media track group, so they stay
 * valid only while the player's groups are unchanged.
 */
package com.lorretec;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class TrackSelectionHelper2 {
    /**
     * Shared by all players. It is rebuilt only when it is null, so a new media item keeps the old
     * list until this field is set back to null.
     */
    public static TrackInfo2 tracks;

    public interface TrackListCallback {
        void onTracksLoaded(TrackInfo2 trackInfo2);
    }

    public static void applyTrackSelection(ExoVideoPlayer exoVideoPlayer, TrackInfo3 trackInfo) {
        TrackSelectionParameters parameters;
        // A selected track overrides its group to play just that track index. An unselected one
        // sets an override with no track indices, which selects nothing from that group.
        // setOverrideForType replaces any existing override of the same track type.
        if (trackInfo.selected) {
            parameters = exoVideoPlayer.exoPlayer.getTrackSelectionParameters().buildUpon().setOverrideForType(new TrackSelectionOverride(((Tracks.Group) exoVideoPlayer.getCurrentTracks().getGroups().get(trackInfo.groupIndex)).getMediaTrackGroup(), trackInfo.index)).build();
        } else {
            parameters = exoVideoPlayer.exoPlayer.getTrackSelectionParameters().buildUpon().setOverrideForType(new TrackSelectionOverride(((Tracks.Group) exoVideoPlayer.getCurrentTracks().getGroups().get(trackInfo.groupIndex)).getMediaTrackGroup(), ImmutableList.of())).build();
        }
        exoVideoPlayer.exoPlayer.setTrackSelectionParameters(parameters);
    }

    public static void loadTracks(ExoVideoPlayer exoVideoPlayer, TrackListCallback trackListCallback) {
        TrackInfo2 current = tracks;
        if (current == null) {
            tracks = new TrackInfo2();
            List<Tracks.Group> groups = exoVideoPlayer.getCurrentTracks().getGroups();
            for (int i = 0; i < groups.size(); i++) {
                Tracks.Group group = groups.get(i);
                // Example: groups [video with 2 tracks, audio with 2, text with 1] yield audio
                // entries (1,0) and (1,1) and the subtitle entry (2,0).
                for (int j = 0; j < group.length; j++) {
                    // Type 1 groups are stored as audio and type 3 as subtitles, matching
                    // ExoPlayer's audio and text track type constants; all other types, such as
                    // video, are skipped.
                    if (1 == group.getType()) {
                        TrackInfo3 audioTrack = new TrackInfo3();
                        Format trackFormat = group.getTrackFormat(j);
                        audioTrack.groupIndex = i;
                        audioTrack.index = j;
                        audioTrack.name = trackFormat.label;
                        audioTrack.language = trackFormat.language;
                        tracks.addAudio(audioTrack);
                    } else if (3 == group.getType()) {
                        TrackInfo3 subtitleTrack = new TrackInfo3();
                        Format subtitleFormat = group.getTrackFormat(j);
                        subtitleTrack.groupIndex = i;
                        subtitleTrack.index = j;
                        subtitleTrack.name = subtitleFormat.label;
                        subtitleTrack.language = subtitleFormat.language;
                        tracks.addSubtitle(subtitleTrack);
                    }
                }
            }
            trackListCallback.onTracksLoaded(tracks);
            return;
        }
        // The cached list is returned even if the player's tracks have changed since it was built.
        trackListCallback.onTracksLoaded(current);
    }
}
