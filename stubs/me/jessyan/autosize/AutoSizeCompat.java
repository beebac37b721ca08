package me.jessyan.autosize;

import android.content.res.Resources;

/**
 * Stand-in for AutoSize's AutoSizeCompat (me.jessyan.autosize, not served by a registry): applies
 * the app's design width to a Resources object, e.g. in an activity's getResources().
 */
public final class AutoSizeCompat {

    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSize.convert(resources.getDisplayMetrics(), 0, true);
    }
}
