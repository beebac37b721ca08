package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Stand-in for AutoSize (me.jessyan.autosize, not served by a registry): scales the density so
 * that the design size in dp fills the screen's width (or height). One design dp is one "mm" unit,
 * so xdpi follows the density.
 */
public final class AutoSize {

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        convert(activity.getResources().getDisplayMetrics(), sizeInDp, isBaseOnWidth);
        if (activity.getApplication() != null) {
            convert(activity.getApplication().getResources().getDisplayMetrics(), sizeInDp, isBaseOnWidth);
        }
    }

    static void convert(DisplayMetrics metrics, float sizeInDp, boolean isBaseOnWidth) {
        if (sizeInDp <= 0) {
            AutoSizeConfig config = AutoSizeConfig.getInstance();
            sizeInDp = isBaseOnWidth ? config.getDesignWidthInDp() : config.getDesignHeightInDp();
        }
        if (sizeInDp <= 0) {
            return;
        }
        int screen = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        float density = screen / sizeInDp;
        float fontScale = metrics.density > 0 ? metrics.scaledDensity / metrics.density : 1f;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * fontScale;
        metrics.xdpi = density * 25.4f;
    }
}
