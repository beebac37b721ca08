package com.lorretec;

/**
 * 空标记
 * Marker type with no members; implementing it adds no behaviour.
 */
public interface EmptyMarker {
}
