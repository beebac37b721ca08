/*
 * Resizes the floating video window as the user scales it, with the width limited by the screen
 * and at least 480, and the height at least 270. It then pushes the new size to the float under
 * FloatVodWindow.FLOAT_TAG and scales the controller's text to the width.
 */
package com.lorretec;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.github.tvbox.osc.player.controller.FloatVodController;
import com.github.tvbox.osc.ui.view.ScaleImage;

/**
 * 播放器缩放监听器
 */
public final class PlayerScaleListener implements ScaleImage.OnScaledListener {
    public final FloatVodWindow owner;
    public final FrameLayout.LayoutParams layoutParams;

    @Override
    public final void onScaled(float f1, float f2, MotionEvent event) {
        // When the window is already wider than the screen, the width is first reset to the screen
        // width and the height is left unchanged on this call.
        if (layoutParams.width > ViewUtils.getScreenWidth()) {
            // 屏幕总宽度限制
            layoutParams.width = ViewUtils.getScreenWidth();
        } else {
            // 最小高度为270
            layoutParams.height = (int) Math.max(layoutParams.height + f1, 270f);
        }
        // 最小宽度为480，宽度也做个限制
        layoutParams.width = (int) Math.max(layoutParams.width + f1, 480f);
        EasyFloatFacade.updateFloat(FloatVodWindow.FLOAT_TAG, -1, -1, layoutParams.width, layoutParams.height);
        // 尺寸变化的时候字体也要跟着调整
        FloatVodController controller = owner.floatController;
        // Text size is width/50 kept between 3 and 14; for example, width 480 gives 9, and width
        // 800 gives 16, capped to 14.
        controller.textView.setTextSize(Math.min(Math.max(layoutParams.width / 50, 3), 14));
    }

    public PlayerScaleListener(final FloatVodWindow owner, final FrameLayout.LayoutParams layoutParams) {
        this.owner = owner;
        this.layoutParams = layoutParams;
    }
}
