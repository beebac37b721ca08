package com.github.tvbox.osc.player.controller;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * The live player's controller: no views of its own; it hands the player's state changes and the
 * touches on the picture to its Callback.
 */
public class LiveController extends BaseVideoController {
    public Callback listener;

    public LiveController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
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
    public boolean onTouchEvent(MotionEvent event) {
        return listener != null && listener.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public interface Callback {
        void onDismiss();

        void onPlayerEvent(int eventCode);

        boolean onTouchEvent(MotionEvent event);

        /** playState is one of the player's STATE_* values (-1..7). */
        void onPlayStateChanged(int playState);

        void onPlayNext();

        void onPlayPre();
    }
}
