/*
 * Bridges VodController callbacks to a CacheConfig holder that carries player state, the video
 * view and view bindings. Play-state and parse changes reset the seek position first, and saving
 * config writes the player config string to vodInfo and posts it on the EventBus. The audio-track
 * action reads tracks from an IjkMediaPlayer or, for ExoVideoPlayer, from the static
 * TrackSelectionHelper2 field, and lists them in a SelectDialog.
 */
package com.lorretec;

import android.view.View;
import android.widget.TextView;

import androidx.media.R;

import com.blankj.utilcode.util.ToastUtils;
import com.github.tvbox.osc.bean.ParseBean;
import com.github.tvbox.osc.player.controller.VodController;

import java.util.List;
import xyz.doikki.videoplayer.player.AbstractPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import org.greenrobot.eventbus.EventBus;

public class PlayerControlListener2 implements VodController.ControllerListener {
    public final CacheConfig controller;

    public PlayerControlListener2(CacheConfig controller) {
        this.controller = controller;
    }

    @Override
    public void onPlayStateChanged(boolean playing) {
        controller.seekPosition = 0;
        controller.setPlayState(playing);
    }

    @Override
    public void onPlayError() {
        controller.showError("视频播放出错", false);
    }

    @Override
    public void onSaveConfig() {
        // The config is stored as a string on vodInfo and also posted as an event with code 0.
        controller.vodInfo.playerCfg = controller.playerConfig.toString();
        EventBus.getDefault().post(new EventMessage(0, controller.playerConfig));
    }

    @Override
    public void onShareLink(boolean showToast) {
        String playURL = controller.lastUrl;
        // lastUrl is read before clearPending runs; the toast shows the MD5 of the URL, not the
        // URL itself, and nothing appears when it was null.
        controller.clearPending();
        if (showToast && playURL != null) {
            ToastUtils.showShort(HashUtils.md5(playURL));
        }
    }

    @Override
    public void onAudioTrackSelect() {
        CacheConfig holder = controller;
        AbstractPlayer mediaPlayer = holder.videoView.getMediaPlayer();
        boolean isIjk = mediaPlayer instanceof IjkMediaPlayer;
        boolean isExo = mediaPlayer instanceof ExoVideoPlayer;

        // Any other player type ignores the action.
        if (!isIjk && !isExo) return;

        TrackInfo2 trackInfo = null;
        if (isIjk) trackInfo = ((IjkMediaPlayer) mediaPlayer).getTrackInfo();
        // Exo tracks come from a static field, not from the player instance, so they reflect
        // whatever was last stored there.
        if (mediaPlayer instanceof ExoVideoPlayer)
            trackInfo = TrackSelectionHelper2.tracks;
        if (trackInfo == null || ViewUtils.isEmpty(trackInfo.getAudio())) {
            ToastUtils.showShort("没有音轨");
        } else {
            List<TrackInfo3> tracks = trackInfo.getAudio();
            if (tracks.size() < 1) return;

            SelectDialog dialog = new SelectDialog<>(holder.getActivity());
            ((TextView) dialog.findViewById(R.id.title)).setText("切换音轨");

            TrackSelectCallback callback = new TrackSelectCallback(holder,
                    tracks, mediaPlayer, dialog);
            CancelListener listener = new CancelListener(holder);
            // The audio track returned by getAudioSelected(false) is passed to the dialog; a
            // choice goes to TrackSelectCallback and a cancel goes to CancelListener.
            dialog.showItems(callback, listener, tracks, trackInfo.getAudioSelected(false));

            dialog.show();
        }
    }

    @Override
    public void onParseSelected(ParseBean parse) {
        // 切换解析
        controller.seekPosition = 0;
        controller.startParse(parse);
    }

    @Override
    public void onRelease() {
        // Teardown exceptions are printed and swallowed, so onRelease never throws to the
        // controller.
        try {
            controller.destroyPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestart() {
        int state = CacheConfig.sharedState;
        controller.togglePlay();
    }

    @Override
    public void onDurationChanged() {
        controller.hideControls();
        long duration = controller.duration = controller.videoView.getMediaPlayer().getDuration();
        // A zero duration hides both duration views, and any other value shows them.
        if (duration == 0) {
            controller.binding.durationView.setVisibility(View.GONE);
            controller.binding.durationLabel.setVisibility(View.GONE);
        } else {
            controller.binding.durationView.setVisibility(View.VISIBLE);
            controller.binding.durationLabel.setVisibility(View.VISIBLE);
        }
    }
}
