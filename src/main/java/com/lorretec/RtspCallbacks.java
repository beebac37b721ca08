package com.lorretec;

import com.google.android.exoplayer2.source.rtsp.RtspMessageChannel;

import java.util.List;

public final class RtspCallbacks {
    public static void notifyError(RtspMessageChannel.MessageListener listener, Exception e) {
    }

    public static void notifyErrorWithMessages(RtspMessageChannel.MessageListener listener, List messages, Exception e) {
    }

}
