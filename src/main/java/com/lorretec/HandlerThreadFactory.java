/*
 * Supplier that creates a new, unstarted HandlerThread on every get call. The thread's name comes
 * from createCallbackThreadLabel applied to the stored tracking id.
 */
package com.lorretec;

import android.os.HandlerThread;

import com.google.android.exoplayer2.mediacodec.AsynchronousMediaCodecAdapter;

public final class HandlerThreadFactory implements FactorySupplier {
    public final int trackingId;

    @Override
    public final Object get() {
        int i = trackingId;
        // A static field of AsynchronousMediaCodecAdapter.Factory is read here and its value
        // discarded.
        int ignored = AsynchronousMediaCodecAdapter.Factory.OooO00o;
        return new HandlerThread(AsynchronousMediaCodecAdapter.createCallbackThreadLabel(i));
    }

    public HandlerThreadFactory(int trackingId) {
        this.trackingId = trackingId;
    }
}
