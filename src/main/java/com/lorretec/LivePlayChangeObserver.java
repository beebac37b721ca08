/*
 * An observer that, for each String value, sets it as the activity's video URL and starts
 * playback. Values that are not Strings, including null, are ignored.
 */
package com.lorretec;

import androidx.lifecycle.Observer;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

public final class LivePlayChangeObserver implements Observer {

    public final LivePlayActivity activity;

    public LivePlayChangeObserver(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object newValue) {
        if (newValue instanceof String) {
            activity.videoView.setUrl((String) newValue);
            activity.videoView.start();
        }
    }
}
