package com.lorretec;

import android.view.View;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The float window's close button: closes the window (tag "float_view") and stops its player,
 * without returning to the screen it came from.
 */
public final class FloatWindowCloseListener implements View.OnClickListener {
    public final VideoView videoView;

    public FloatWindowCloseListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View view) {
        EasyFloatFacade.dismiss(FloatVodWindow.FLOAT_TAG);
        videoView.release();
    }
}
