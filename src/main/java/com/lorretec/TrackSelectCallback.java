package com.lorretec;

import android.text.TextUtils;

import java.util.List;

public class TrackSelectCallback implements DiffAdapter.ItemList {
    public final SelectDialog dialog;
    public final List tracks;
    public final MediaPlayerBase control;
    public final CacheConfig player;

    public TrackSelectCallback(CacheConfig player, List tracks, MediaPlayerBase control, SelectDialog dialog) {
        this.player = player;
        this.tracks = tracks;
        this.control = control;
        this.dialog = dialog;
    }

    @Override
    public void onSelected(Object obj, int position) {
        TrackInfo3 trackInfo = (TrackInfo3) obj;
        try {
            for (Object info : tracks)
                ((TrackInfo3) info).selected = false;
            trackInfo.selected = true;
            if (control instanceof ExoMediaPlayer) {
                control.pause();
                long seek = control.getCurrentPosition();
                long currentSeek = seek - 500;
                ExoMediaPlayer exo = (ExoMediaPlayer) control;
                exo.selectTrack(trackInfo.index);
                player.mediaPlayer.seekTo(currentSeek);
            }
            if (control instanceof ExoVideoPlayer) {
                ExoVideoPlayer exoPlayer = (ExoVideoPlayer) control;
                TrackSelectionHelper2.applyTrackSelection(exoPlayer, trackInfo);
            }
            player.mediaPlayer.start();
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
            TRACK_NAME = videoTrackInfo.name.replace("AUDIO,", "").replace("", "").replace(" ", "");
        }
        return tracks.indexOf(videoTrackInfo) + " : " + videoTrackInfo.language + " : " + TRACK_NAME;
    }
}
