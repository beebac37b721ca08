package com.lorretec;

/**
 * 空标记
 */
public interface EmptyMarker {
}
