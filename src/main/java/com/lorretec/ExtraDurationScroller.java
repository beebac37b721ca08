/*
 * Scroller in which every startScroll call ignores the requested duration and uses extraDuration
 * instead, so the caller controls scroll speed by setting that field before a scroll starts.
 */
package com.lorretec;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Description: 通过修改自定义Scroller的时长，达到修改滑动速度
 */
public class ExtraDurationScroller extends Scroller {
    //替代原时长的滑动时长
    public int extraDuration = 0;

    public ExtraDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, extraDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Without this override, the four-argument form would use the default duration rather than
        // extraDuration.
        super.startScroll(startX, startY, dx, dy, extraDuration);
    }
}
