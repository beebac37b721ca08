/*
 * Contract for a LifeCycle that exposes its SecurityHandler components, either all of them or only
 * those matching a given Class.
 */
package com.lorretec;

public abstract interface ChildrenProvider
  extends LifeCycle
{
  public abstract SecurityHandler[] getComponents();
  
  public abstract SecurityHandler[] getComponentsByType(Class<?> type);

}
