package com.lorretec;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public final class StringUtils {

    /**
     * The text without leading and trailing whitespace.
     */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    /**
     * The list stored in Hawk under key, or a new empty list.
     */
    public static ArrayList<?> getList(String key) {
        return Hawk.get(key, new ArrayList<>());
    }

    /**
     * Opens url in the browser.
     */
    public static void openWebPage(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A toast that shows title above the message given to show(). */
    public static TitledToast makeTitledToast(String title) {
        return new TitledToast(title);
    }

    public static final class TitledToast {
        public final String title;

        TitledToast(String title) {
            this.title = title;
        }

        public void show(String message) {
            ToastUtils.showLong(title + "\n" + message);
        }
    }
}
