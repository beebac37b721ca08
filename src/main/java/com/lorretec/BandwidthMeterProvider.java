/*
 * Guava Supplier that returns the BandwidthMeter passed to its constructor on every get call,
 * without creating or wrapping anything.
 */
package com.lorretec;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.common.base.Supplier;

public final class BandwidthMeterProvider implements Supplier {
   public final BandwidthMeter bandwidthMeter;

   public BandwidthMeterProvider(BandwidthMeter meter) {
      this.bandwidthMeter = meter;
   }

   @Override
   public final Object get() {
      return this.bandwidthMeter;
   }
}
