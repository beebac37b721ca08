package com.github.tvbox.osc.player.controller;

import android.content.Context;
import android.view.MotionEvent;

import com.github.tvbox.keshimax.R;

/**
 * The live player's controller: it shows nothing itself and hands the player's state changes
 * and touches to the live screen (or float window) through its callback.
 */
public class LiveController extends xyz.doikki.videoplayer.controller.BaseVideoController {

    public interface Callback {
        void onDismiss();

        /** The player's screen mode changed (dkplayer PLAYER_* constants). */
        void onPlayerEvent(int playerState);

        boolean onTouchEvent(MotionEvent event);

        /** The playback state changed (dkplayer STATE_* constants, -1 error .. 7 start abort). */
        void onPlayStateChanged(int playState);

        void onPlayNext();

        void onPlayPre();
    }

    protected Callback listener;

    public LiveController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.player_live_control;
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        if (listener != null) {
            listener.onPlayStateChanged(playState);
        }
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        if (listener != null) {
            listener.onPlayerEvent(playerState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null && listener.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void hide() {
        super.hide();
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
