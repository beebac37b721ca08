/*
 * Empty marker interface with no methods; implementing it adds only a type.
 */
package com.lorretec;

public interface PlayerMarker {
}
