package com.lorretec;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class BandwidthMeterProvider implements FactorySupplier {
   public final BandwidthMeter bandwidthMeter;

   public BandwidthMeterProvider(BandwidthMeter meter) {
      this.bandwidthMeter = meter;
   }

   @Override
   public final Object get() {
      return this.bandwidthMeter;
   }
}
