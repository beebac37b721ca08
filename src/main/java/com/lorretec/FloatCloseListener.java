package com.lorretec;

import android.view.View;

/**
 * Click handler that closes the floating video window.
 */
public final class FloatCloseListener implements View.OnClickListener {
    public final FloatVodWindow floatVodWindow;

    public FloatCloseListener(FloatVodWindow floatVodWindow) {
        this.floatVodWindow = floatVodWindow;
    }

    @Override
    public final void onClick(View view) {
        // The flag is set before hiding, so anything run during the hide already sees it.
        this.floatVodWindow.returnToActivity = true;
        // The float's position, saved on dismiss for the play screen it returns to.
        this.floatVodWindow.resumePosition = this.floatVodWindow.videoView.getCurrentPosition();
        String tag = FloatVodWindow.FLOAT_TAG;
        FloatWindowManager.INSTANCE.hide(tag, true);
    }
}
