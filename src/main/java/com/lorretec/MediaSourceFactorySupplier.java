/*
 * A Guava supplier whose get returns the MediaSource factory given at construction on every call.
 */
package com.lorretec;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.common.base.Supplier;

public final class MediaSourceFactorySupplier implements Supplier {
   public final MediaSource.Factory factory;

   public MediaSourceFactorySupplier(MediaSource.Factory factory) {
      this.factory = factory;
   }

   @Override
   public final Object get() {
      return this.factory;
   }
}
