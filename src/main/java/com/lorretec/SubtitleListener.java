/*
 * Handles loaded track info for a floating video window. It records whether the media has any
 * embedded subtitle tracks. If it does, it steers the ExoPlayer track selector toward the first
 * subtitle track's language and installs a cue listener on the player. That listener forwards cues
 * and caption text to the controller's views only while embedded subtitles are enabled. The player
 * must be an ExoVideoPlayer whose track selector is a DefaultTrackSelector, or the casts throw.
 */
package com.lorretec;

import com.github.tvbox.osc.player.MyVideoView;
import com.github.tvbox.osc.player.controller.FloatVodController;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.List;

public class SubtitleListener implements TrackSelectionHelper2.TrackListCallback{
    public final FloatVodController controller;
    public final MyVideoView view;

    public SubtitleListener(FloatVodWindow window, FloatVodController vodController, MyVideoView videoView) {
        controller = vodController;
        view = videoView;
    }
    @Override
    public void onTracksLoaded(TrackInfo2 trackInfo) {
        // Recomputed on every load, so media with no subtitle tracks resets it to false.
        controller.subtitleView.hasEmbeddedSubtitle = trackInfo.getSubtitle().size() > 0;
        // Builds on the current parameters, so other selections stay as they are. Allowing an
        // undetermined language lets a text track with no language tag still be chosen when none
        // matches the preferred language.
        if(controller.subtitleView.hasEmbeddedSubtitle){
            ((DefaultTrackSelector) ((ExoVideoPlayer) view.getMediaPlayer()).trackSelector).setParameters(
                    ((DefaultTrackSelector) ((ExoVideoPlayer) view.getMediaPlayer()).trackSelector).getParameters()
                    .buildUpon().setPreferredTextLanguage(
                            trackInfo.getSubtitle().get(0).language)
                            .setSelectUndeterminedTextLanguage(true).build());
            ((ExoVideoPlayer) view.getMediaPlayer()).cueListener = new CaptionListener() {
                @Override
                public void onCues(List<Cue> cues) {
                    // Checked on each callback, so turning the flag off stops new cues from being
                    // shown without removing the listener.
                    if (controller.subtitleView.embeddedSubtitleEnabled)
                        controller.cueView.setCues(cues);
                }

                @Override
                public void onCaptionText(String str) {
                    // Plain caption text is wrapped in a SubtitleCue and shown through the
                    // subtitle view rather than the cue view.
                    if (controller.subtitleView.embeddedSubtitleEnabled){
                        SubtitleCue cue = new SubtitleCue();
                        cue.content = str;
                        controller.subtitleView.showSubtitle(cue);
                    }
                }

            };
        }
    }

}
