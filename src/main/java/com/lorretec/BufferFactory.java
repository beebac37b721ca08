package com.lorretec;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

public final class BufferFactory {

    /**
     * Adds the value to the running total.
     */
    public static void update(AtomicLong total, long value) {
        total.addAndGet(value);
    }

    /**
     * The key a start-up task is known by: its class's full name.
     */
    public static String getUniqueKey(Class<?> clazz) {
        return clazz.getName();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Makes room for a new file: an old file of that name is deleted, a missing parent made.
     */
    public static void prepareFile(File file) {
        if (file.exists()) {
            file.delete();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    /**
     * A see-through status bar; with layoutBehind the content is laid out under it too.
     */
    public static void setStatusBarTransparent(Activity activity, boolean layoutBehind) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (layoutBehind) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Whether the navigation bar is hidden on the home screen too: on a television, where nothing
     * is steered by touch.
     */
    public static boolean shouldHideSystemUi(Activity activity) {
        return CollectionUtils.isTv(activity);
    }
}
