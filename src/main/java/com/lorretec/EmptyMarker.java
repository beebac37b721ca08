package com.lorretec;

public interface EmptyMarker {
}
