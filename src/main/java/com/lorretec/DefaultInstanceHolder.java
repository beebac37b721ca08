/*
 * Holds one shared instance in a static field; the class has no state.
 */
package com.lorretec;

public final class DefaultInstanceHolder {
   public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
