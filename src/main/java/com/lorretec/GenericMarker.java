/*
 * An empty generic interface with a type parameter and no members.
 */
package com.lorretec;

public interface GenericMarker<T> {
}
