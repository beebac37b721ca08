package com.lorretec;

/**
 * The label of a picture scale (the player library's SCREEN_SCALE_* values 0..5).
 */
public final class ScaleFormatter {
    private static final String[] LABELS = {"默认", "16:9", "4:3", "填充", "原始", "裁剪"};

    public static String format(int scale) {
        return scale >= 0 && scale < LABELS.length ? LABELS[scale] : LABELS[0];
    }
}
