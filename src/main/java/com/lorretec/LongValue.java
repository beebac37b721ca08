package com.lorretec;

import java.io.Serializable;

/**
 * Mutable box; element is public and unsynchronized, so shared updates need outside locking.
 */
public final class LongValue
  implements Serializable
{
  /**
   * The wrapped primitive long value.
   */
  public long element;

  /**
   * Returns the String representation of the wrapped long.
   * @return the String representation of the wrapped long
   */
  public String toString() {
    return String.valueOf(element);
  }

 
  
}
