package com.lorretec;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.TrafficStats;
import android.os.Build;
import android.util.DisplayMetrics;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class CollectionUtils {

    /**
     * Rejects a negative value, naming it in the message; zero passes.
     */
    public static void checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }

    /**
     * A value made by the initializer on the first getValue(), once, under the holder's own lock.
     */
    public static <T> ValueHolder2<T> lazy(Function0<? extends T> initializer) {
        return new SynchronizedLazyImpl<T>(initializer, null);
    }

    /**
     * Bytes this app has received over the network so far; 0 where the platform keeps no count.
     */
    public static long getTotalBytes(Context context) {
        long bytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    /**
     * A television: the system runs in TV mode.
     */
    public static boolean isTv(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * The diagonal of the activity's screen in inches.
     */
    public static double screenInches(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        double width = metrics.widthPixels / (double) metrics.xdpi;
        double height = metrics.heightPixels / (double) metrics.ydpi;
        return Math.sqrt(width * width + height * height);
    }

    /**
     * The site keys chosen in the searched-sites dialog (Hawk "search_sites"); empty when none
     * is chosen, which means every searchable site.
     */
    public static HashMap<String, String> loadSearchSites() {
        return Hawk.get(DiffHost.KEY_SEARCH_SITES, new HashMap<String, String>());
    }

    /**
     * A title's search words: the title itself, then its parts split at spaces and punctuation.
     */
    public static List<String> extractKeywords(String title) {
        LinkedHashSet<String> words = new LinkedHashSet<>();
        if (title == null) {
            return new ArrayList<>();
        }
        words.add(title.trim());
        for (String part : title.split("[\\s\\p{Punct}：·，。！？、（）【】《》「」]+")) {
            if (!part.isEmpty()) {
                words.add(part);
            }
        }
        return new ArrayList<>(words);
    }

    public static List<String> toStringList(Collection<?> items) {
        List<String> list = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    /**
     * The system gives this app no windows over other apps: a low-memory (Go) device from Android
     * 10 on, where the overlay permission cannot be granted.
     */
    public static boolean isFloatBlocked(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && manager != null && manager.isLowRamDevice();
    }

    /**
     * Whether the player should start with its alternate render view ("play_render" 1): a device
     * in TV mode.
     */
    public static boolean needsAlternateRender(Context context) {
        return isTv(context);
    }
}
