/*
 * Marker interface that adds no members to PlayerState.
 */
package com.lorretec;

public interface SourceMarker extends PlayerState {
}
