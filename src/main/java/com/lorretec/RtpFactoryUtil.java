/*
 * filterFactory ignores its argument and always returns null.
 */
package com.lorretec;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.rtsp.RtpDataChannel;

public final class RtpFactoryUtil {
    @Nullable
    public static RtpDataChannel.Factory filterFactory(RtpDataChannel.Factory factory) {
        return null;
    }
}
