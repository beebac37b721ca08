/*
 * Turns message code 100 on the player's handler into a released player and an error display.
 */
package com.lorretec;

import com.github.tvbox.osc.ui.activity.PlayActivity;

import android.os.Handler;
import android.os.Message;

public final class PlaybackErrorHandler implements Handler.Callback {

    public final PlayActivity player;

    public PlaybackErrorHandler(PlayActivity player) {
        this.player = player;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 100) {
            player.releasePlayer();
            player.showError("播放错误", false);
            // Drops queued copies so a burst of failures reports once.
            player.handler.removeMessages(100);
        }
        // False lets Handler.handleMessage still run.
        return false;
    }
}
