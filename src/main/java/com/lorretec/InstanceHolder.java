/*
 * Holds one shared instance in INSTANCE; the class has no state or methods of its own.
 */
package com.lorretec;

public final class InstanceHolder
{
  public static final InstanceHolder INSTANCE = new InstanceHolder();
}
