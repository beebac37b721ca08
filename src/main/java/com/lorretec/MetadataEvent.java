/*
 * ListenerSet event that delivers one Metadata object to each Player.Listener it is invoked with,
 * via onMetadata.
 */
package com.lorretec;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MetadataEvent
  implements ListenerSet.Event
{
  public final Metadata metadata;
  
  public final void invoke(Object listener)
  {
      Metadata metadata = this.metadata;
      ((Player.Listener)listener).onMetadata(metadata);
  }
  
  public MetadataEvent(Metadata metadata)
  {
    this.metadata = metadata;
  }
}
