package me.jessyan.autosize.utils;

import android.content.Context;

/**
 * Stand-in for AutoSize's AutoSizeUtils (me.jessyan.autosize, not served by a registry): one "mm"
 * is one design dp, so pixels are mm times the (converted) density.
 */
public final class AutoSizeUtils {

    public static int mm2px(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
