package com.lorretec;

import com.google.android.exoplayer2.StreamVolumeManager;

public final class VolumeUpdateTask implements Runnable {
   public final StreamVolumeManager manager;

   public VolumeUpdateTask(StreamVolumeManager manager) {
      this.manager = manager;
   }

   @Override
   public final void run() {
      StreamVolumeManager volumeManager = this.manager;
      // reads a static of VolumeChangeReceiver, the value itself is not used
      int ignored = StreamVolumeManager.VolumeChangeReceiver.OooO00o;
      volumeManager.updateVolumeAndNotifyIfChanged();
   }
}
