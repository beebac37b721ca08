/*
 * Forwards each VodController control event to the PlayActivity it was built with, which owns the
 * player, views and playback state these callbacks read and change. Most callbacks call one
 * activity method; the refresh, save-config, cast and audio-track callbacks add their own
 * handling.
 */
package com.lorretec;

import android.widget.TextView;
import android.widget.Toast;

import androidx.media.R;

import com.github.tvbox.osc.bean.ParseBean;
import com.github.tvbox.osc.player.controller.VodController;
import com.github.tvbox.osc.ui.activity.PlayActivity;

import java.util.List;
import xyz.doikki.videoplayer.player.AbstractPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import org.greenrobot.eventbus.EventBus;

public class PlayerControlListener implements VodController.VodControlListener {
    public final PlayActivity activity;

    public PlayerControlListener(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public void onRefreshControls() {
        this.activity.refreshControls();
        PlayActivity playActivity = this.activity;
        // Duration is read after refreshControls; a duration of 0 hides the seek bar and seek time
        // (8 is View.GONE, 0 is View.VISIBLE).
        playActivity.videoDuration = playActivity.videoView.getMediaPlayer().getDuration();
        if (this.activity.videoDuration == 0) {
            this.activity.controller.seekBar.setVisibility(8);
            this.activity.controller.seekTime.setVisibility(8);
        } else {
            this.activity.controller.seekBar.setVisibility(0);
            this.activity.controller.seekTime.setVisibility(0);
        }
        this.activity.loadingView.setVisibility(8);
        this.activity.errorView.setVisibility(8);
        this.activity.tipView.setVisibility(8);
    }

    @Override
    public void onPlayerModeChange(boolean z) {
        // The retry counter is reset before switching, as in onParseSelected, so the new mode
        // starts from zero retries.
        this.activity.autoRetryCount = 0;
        this.activity.changePlayerMode(z);
    }

    @Override
    public void onSaveConfig() {
        // The config is stored in vodInfo as its string form and also posted on the default
        // EventBus in an EventMessage of type 0.
        this.activity.vodInfo.playerCfg = this.activity.playerConfig.toString();
        EventBus.getDefault().post(new EventMessage(0, this.activity.playerConfig));
    }

    @Override
    public void onCastStart(boolean z) {
        // progressKey is read before startCast runs; the record under CacheKeys.keyOf of that key
        // is deleted only when z is true and a key was present.
        String str = this.activity.progressKey;
        this.activity.startCast();
        if (z && str != null) {
            ViewUtils.deleteRecord(CacheKeys.keyOf(str), 0);
        }
    }

    @Override
    public void onAudioTrackClick() {
        boolean z;
        PlayActivity playActivity = this.activity;
        AbstractPlayer mediaPlayer = playActivity.videoView.getMediaPlayer();
        // Only IjkMediaPlayer and ExoVideoPlayer list audio tracks. For any other player the click
        // does nothing.
        if (mediaPlayer instanceof IjkMediaPlayer) {
            z = true;
        } else if (mediaPlayer instanceof ExoVideoPlayer) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            TrackInfo2 trackInfo = null;
            if (mediaPlayer instanceof IjkMediaPlayer) {
                trackInfo = ((IjkMediaPlayer) mediaPlayer).getTrackInfo();
            }
            if (mediaPlayer instanceof ExoVideoPlayer) {
                // ExoVideoPlayer track info comes from the static TrackSelectionHelper2.tracks,
                // not from the player instance.
                trackInfo = TrackSelectionHelper2.tracks;
            }
            // A missing or empty audio list shows a short toast (duration 0 is Toast.LENGTH_SHORT)
            // and opens no dialog.
            if (trackInfo == null || ViewUtils.isEmpty(trackInfo.getAudio())) {
                Toast.makeText(playActivity.context, "没有音轨", 0).show();
                return;
            }
            List<TrackInfo3> audio = trackInfo.getAudio();
            if (audio.size() < 1) {
                return;
            }
            SelectDialog selectDialog = new SelectDialog<>(playActivity);
            ((TextView) selectDialog.findViewById(R.id.title)).setText("切换音轨");
            // The dialog lists the audio tracks, marks the one getAudioSelected(false) reports,
            // and hands a choice to TrackSelectCallback with the player and dialog.
            selectDialog.showItems(
                new TrackSelectCallback(playActivity, audio, mediaPlayer, selectDialog), 
                new IndexDiffCallback(playActivity), 
                audio, 
                trackInfo.getAudioSelected(false)
            );
            selectDialog.show();
        }
    }

    @Override
    public void onPlayError() {
        this.activity.showError("视频播放出错", false);
    }

    @Override
    public void onNextEpisode() {
        // Any exception from playNextEpisode is printed and dropped, so it does not reach the
        // controller that raised the event.
        try {
            this.activity.playNextEpisode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSwitchPlayer() {
        this.activity.switchPlayer();
    }

    @Override
    public void onParseSelected(ParseBean parseBean) {
        this.activity.autoRetryCount = 0;
        this.activity.selectParse(parseBean);
    }
}
