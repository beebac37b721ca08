/*
 * Runs the float window's player controls. initView inflates the float layout, keeps its views and
 * binds three buttons. Play/pause toggles the player directly, while next and player switch go to
 * the FloatControlListener with isFloat true. onPlayStateChanged keeps the play/pause label in
 * step with the player. playerConfig and playerState are plain holders that the caller fills.
 */
package com.github.tvbox.osc.player.controller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.lorretec.SubtitleTextView;

import org.json.JSONObject;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The controls of the float window's player: title, play/pause, next episode and a player
 * switch (both handled by the play screen through the listener), and the two subtitle views.
 */
public class FloatVodController extends xyz.doikki.videoplayer.controller.BaseVideoController {

    public interface FloatControlListener {
        void savePlayerConfig();

        /**
         * isFloat is true when the request comes from this float controller.
         */
        void onNext(boolean isFloat);

        void onPlayerChange(boolean isFloat);
    }

    /**
     * How the play screen was showing the player when it moved into the float window.
     */
    public static class PlayerState {
        public boolean fullscreen;
    }

    /**
     * Final, so callers fill in this one instance rather than replace it.
     */
    public final PlayerState playerState = new PlayerState();
    public JSONObject playerConfig;
    public TextView textView;
    public TextView playPause;
    public SubtitleTextView subtitleView;
    public SubtitleView cueView;
    private FloatControlListener listener;

    public FloatVodController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.player_float_vod_control;
    }

    @Override
    protected void initView() {
        super.initView();
        textView = findViewById(R.id.float_title);
        playPause = findViewById(R.id.play_pause);
        subtitleView = findViewById(R.id.subtitleView);
        cueView = findViewById(R.id.cueView);
        playPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // togglePlay comes from the base controller and pauses or resumes the player. The
                // state change that follows relabels this button through onPlayStateChanged.
                togglePlay();
            }
        });
        findViewById(R.id.play_next).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made while no listener is set are dropped.
                if (listener != null) {
                    listener.onNext(true);
                }
            }
        });
        findViewById(R.id.player_change).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true so the receiver knows the switch was asked for from the float
                // window.
                if (listener != null) {
                    listener.onPlayerChange(true);
                }
            }
        });
    }

    public void setListener(FloatControlListener listener) {
        this.listener = listener;
    }

    public void setPlayerConfig(JSONObject playerConfig) {
        this.playerConfig = playerConfig;
    }

    /**
     * Needs initView to have run, because textView is assigned there.
     */
    public void setTitle(String title) {
        textView.setText(title);
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // The label shows the action a click would take: the play label while paused, the pause
        // label in every other state, idle and error included.
        playPause.setText(playState == VideoView.STATE_PAUSED ? "播放" : "暂停");
    }
}
