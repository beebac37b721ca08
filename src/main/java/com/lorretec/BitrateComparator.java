/*
 * Orders ExoPlayer Formats from highest to lowest bitrate, e.g. bitrates 500 and 300 give -200, so
 * 500 sorts first.
 */
package com.lorretec;

import com.google.android.exoplayer2.Format;

import java.util.Comparator;

public final class BitrateComparator implements Comparator {
    public static final BitrateComparator INSTANCE = new BitrateComparator();

    @Override
    public final int compare(Object firstFormat, Object secondFormat) {
        return ((Format) secondFormat).bitrate - ((Format) firstFormat).bitrate;
    }
}
