/*
 * Backs a track picker dialog. getDisplay labels each track with its list position, language and
 * cleaned name. onSelected marks the picked track as the only selected one, switches to it on an
 * Ijk or Exo player, resumes playback and closes the dialog.
 */
package com.lorretec;

import android.text.TextUtils;

import com.github.tvbox.osc.ui.activity.PlayActivity;

import java.util.List;
import xyz.doikki.videoplayer.player.AbstractPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class TrackSelectCallback implements DiffAdapter.ItemList {
    public final SelectDialog dialog;
    public final List tracks;
    public final AbstractPlayer control;
    public final PlayActivity player;

    public TrackSelectCallback(PlayActivity player, List tracks, AbstractPlayer control, SelectDialog dialog) {
        this.player = player;
        this.tracks = tracks;
        this.control = control;
        this.dialog = dialog;
    }

    @Override
    public void onSelected(Object obj, int position) {
        TrackInfo3 trackInfo = (TrackInfo3) obj;
        try {
            // Clearing every flag first leaves exactly one track marked selected.
            for (Object info : tracks)
                ((TrackInfo3) info).selected = false;
            trackInfo.selected = true;
            if (control instanceof IjkMediaPlayer) {
                // Playback is paused, the track is switched, and the video seeks 500 back from the
                // current position; for example, from 60000 it seeks to 59500.
                control.pause();
                long seek = control.getCurrentPosition();
                long currentSeek = seek - 500;
                IjkMediaPlayer exo = (IjkMediaPlayer) control;
                exo.selectTrack(trackInfo.index);
                player.videoView.seekTo(currentSeek);
            }
            // This check is separate from the Ijk branch above, so each player type takes only its
            // own path.
            if (control instanceof ExoVideoPlayer) {
                ExoVideoPlayer exoPlayer = (ExoVideoPlayer) control;
                TrackSelectionHelper2.applyTrackSelection(exoPlayer, trackInfo);
            }
            player.videoView.start();
            dialog.dismiss();
        } catch (Exception e) {
            LogHelper.log("", "");
            int flag = ErrorFlags.value;
        }
    }

    @Override
    public String getDisplay(Object item) {
        TrackInfo3 videoTrackInfo = (TrackInfo3) item;
        String TRACK_NAME = "";
        if (!TextUtils.isEmpty(videoTrackInfo.name)) {
            // Strips the "AUDIO," prefix and all spaces; for example, "AUDIO, Stereo" becomes
            // "Stereo".
            TRACK_NAME = videoTrackInfo.name.replace("AUDIO,", "").replace("", "").replace(" ", "");
        }
        // The number comes from indexOf on the track list, so a label reads like "0 : eng :
        // Stereo", and an item not in the list shows -1.
        return tracks.indexOf(videoTrackInfo) + " : " + videoTrackInfo.language + " : " + TRACK_NAME;
    }
}
