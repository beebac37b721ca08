/*
 * Supplier that returns the SimpleBasePlayer.State it was constructed with on every call to get.
 */
package com.lorretec;

import com.google.android.exoplayer2.SimpleBasePlayer;

public final class StateSupplier
  implements FactorySupplier
{
  public final SimpleBasePlayer.State state;
  
  public final Object get()
  {
    return this.state;
  }
  
  public StateSupplier(SimpleBasePlayer.State state)
  {
    this.state = state;
  }
}
