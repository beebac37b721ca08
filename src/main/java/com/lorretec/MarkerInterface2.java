/*
 * An empty interface; implementing it adds no methods or behavior.
 */
package com.lorretec;

public interface MarkerInterface2 {
}
