/*
 * Reports the usable screen height, subtracting the system bar height only when the screen is not
 * wider than it is tall.
 */
package com.lorretec;

import android.content.Context;
import android.graphics.Point;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenHeightCalculator implements HeightProvider {
    @Override
    public int getAvailableHeight(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        Intrinsics.checkNotNullParameter(context, "context");
        int bottom = 0;
        Point point = DisplayUtils.getScreenSize(context);

        int right = point.x;
        int top = point.y;

        // For example, 1080x1920 with a 126 px bar gives 1794, while 1920x1080 gives 1080.
        if (right <= top) {
            bottom = top - DisplayUtils.getSystemBarHeight(context);
        } else {
            bottom = top;
        }
        return bottom;
    }
}
