/*
 * Handles message code 100 by releasing PlayActivity's player and showing the sniffing error text.
 * It returns false, so the Handler's own handleMessage still runs.
 */
package com.lorretec;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.github.tvbox.osc.ui.activity.PlayActivity;

public class PlayErrorHandler implements Handler.Callback {
    public final PlayActivity activity;

    public PlayErrorHandler(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 100) {
            activity.releasePlayer();
            activity.showError("嗅探错误", false);
        }
        return false;
    }
}
