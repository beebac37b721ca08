package com.lorretec;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;

public final class TextBuilder {

    /**
     * A builder that starts with the given parts, in order.
     */
    public static StringBuilder builderOf(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /**
     * Appends separator to builder and starts a new builder with text.
     */
    public static StringBuilder appendThenNew(StringBuilder builder, String separator, String text) {
        builder.append(separator);
        return new StringBuilder(text);
    }

    /**
     * The parts joined, in order, as one string.
     */
    public static String concat(Object... parts) {
        return builderOf(parts).toString();
    }

    /**
     * Appends the parts to builder and returns its whole text.
     */
    public static String appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * The builder's text between prefix and suffix.
     */
    public static String wrap(String prefix, String suffix, StringBuilder body) {
        return prefix + body + suffix;
    }

    public static void setTextColorRes(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * A toast placed by gravity and offset; show(text) shows it.
     */
    public static ToastUtils makeToast(int gravity, int xOffset, int yOffset) {
        return new ToastUtils().setGravity(gravity, xOffset, yOffset);
    }
}
