package com.lorretec;

/**
 * Plays a resolved channel URL in the live float window's player (posted to the main thread).
 */
public final class ResultRunnable implements Runnable {
    public final LiveFloatHelper helper;
    public final Object result;

    public ResultRunnable(LiveFloatHelper helper, Object result) {
        this.helper = helper;
        this.result = result;
    }

    @Override
    public void run() {
        helper.videoView.setUrl((String) result);
        helper.videoView.start();
    }
}
