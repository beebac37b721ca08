/*
 * Resizes the floating window on each pinch step, adding the scale factor to the stored layout
 * params and pushing the size to the float.
 */
package com.lorretec;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.github.tvbox.osc.ui.view.ScaleImage;

public final class ResizeOnScaleListener implements ScaleImage.OnScaledListener {
    public final FrameLayout.LayoutParams params;

    public ResizeOnScaleListener(FrameLayout.LayoutParams params) {
        this.params = params;
    }

    @Override
    public final void onScaled(float scaleFactor, float scale, MotionEvent motionEvent) {
        FrameLayout.LayoutParams params = this.params;
        if (params.width > DisplayUtils.getScreenWidth()) {
            params.width = DisplayUtils.getScreenWidth();
        } else {
            // Example: height 300, factor -50 gives max(250, 270) = 270, so height never drops
            // below 270.
            params.height = (int) Math.max(params.height + scaleFactor, 270.0f);
        }
        // Width is floored at 480 the same way; the int cast truncates the float sum.
        params.width = (int) Math.max(params.width + scaleFactor, 480.0f);
        EasyFloatFacade.updateFloat(LiveFloatHelper.FLOAT_VIEW_KEY, -1, -1, params.width, params.height);
    }

}
