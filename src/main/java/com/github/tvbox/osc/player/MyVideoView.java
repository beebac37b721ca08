package com.github.tvbox.osc.player;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * dkplayer's VideoView with access to the playing URL and player, and a way to rebuild the
 * render surface after the view has been moved to another parent (the float window).
 */
public class MyVideoView extends VideoView {

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getPlayUrl() {
        return mUrl;
    }

    public AbstractPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    /** Gives the player a new render view (and surface), keeping the video size and scale. */
    public void refresh() {
        if (mMediaPlayer == null) {
            return;
        }
        addDisplay();
        mRenderView.setScaleType(mCurrentScreenScaleType);
        if (mVideoSize[0] > 0 && mVideoSize[1] > 0) {
            mRenderView.setVideoSize(mVideoSize[0], mVideoSize[1]);
        }
    }
}
