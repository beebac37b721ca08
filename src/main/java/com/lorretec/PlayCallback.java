package com.lorretec;

import com.github.tvbox.osc.ui.activity.PlayActivity;

public class PlayCallback implements ConfigCallback {
    public final PlayActivity activity;

    @Override
    public void onResult(boolean isChecked) {
        ViewUtils.checkClick(activity.controller);
        new FloatVodWindow().showFloatWindow(activity.sourceKey, activity.vodInfo, activity.playFlag, activity.playIndex, activity.controller.config.progress);
    }

    public PlayCallback(PlayActivity activity) {
        this.activity = activity;
    }
}
