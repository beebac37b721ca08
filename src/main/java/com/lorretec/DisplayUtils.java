/*
 * Both width methods return pixels: one reads the system-wide display metrics without a Context,
 * the other the default display's real size. The bar height comes from the framework's own
 * dimension resource.
 */
package com.lorretec;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen sizes in pixels.
 */
public final class DisplayUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return getScreenSize(context).x;
    }

    /**
     * The whole display, system bars included.
     */
    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point;
    }

    /**
     * The navigation bar's height, 0 where the system names none.
     */
    public static int getSystemBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier gives 0 when the framework defines no such dimension, which the next line
        // maps to 0.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
