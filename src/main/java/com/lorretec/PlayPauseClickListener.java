/*
 * Toggles playback of the live-play activity's video view on click. Pausing also cancels the
 * activity's playback timer and shows the play icon; resuming restarts the timer and shows the
 * pause icon.
 */
package com.lorretec;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final LivePlayActivity activity;
    public @Override
    final void onClick(View v) {
        LivePlayActivity activity = this.activity;
        // The icon always shows the action the next click will take, which is the opposite of the
        // state just entered.
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playbackTimer.cancel();
            activity.playPauseButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.dkplayer_ic_action_play_arrow));
            } else {
            activity.videoView.start();
            activity.playbackTimer.start();
            activity.playPauseButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.dkplayer_ic_action_pause));
            }

    }

    public PlayPauseClickListener(com.github.tvbox.osc.ui.activity.LivePlayActivity livePlayActivity) {
        super();
        this.activity = livePlayActivity;
    }
}
