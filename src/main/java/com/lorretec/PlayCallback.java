/*
 * On any result, runs ViewUtils.checkClick on the play activity's controller, then opens a
 * floating window continuing the current video and its playing state.
 */
package com.lorretec;

import com.github.tvbox.osc.ui.activity.PlayActivity;

public class PlayCallback implements ConfigCallback {
    public final PlayActivity activity;

    @Override
    public void onResult(boolean isChecked) {
        ViewUtils.checkClick(activity.controller);
        new FloatVodWindow().showFloatWindow(activity.videoView, null, activity.playerConfig, activity.vodInfo, activity.videoView.isPlaying());
    }

    public PlayCallback(PlayActivity activity) {
        this.activity = activity;
    }
}
