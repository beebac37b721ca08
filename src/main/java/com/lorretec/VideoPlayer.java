/*
 * Contract for a video rendering surface: scale mode, rotation and size settings, the view to
 * display, release, and a player object as its source.
 */
package com.lorretec;

import android.view.View;

import androidx.annotation.NonNull;
import xyz.doikki.videoplayer.player.AbstractPlayer;

public interface VideoPlayer {

    /**
     * 缩放模式
     */
    void setScaleType(int scaleType);

    /**
     * 获取待渲染的视图
     */
    View getView();

    /**
     * 释放
     */
    void release();

    /**
     * 设置视频旋转角度
     */
    void setVideoRotation(int rotation);

    /**
     * 设置视频宽高
     */
    void setVideoSize(int width, int height);

    void setDataSource(@NonNull AbstractPlayer player);
}
