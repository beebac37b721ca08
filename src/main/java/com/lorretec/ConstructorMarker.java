package com.lorretec;

public final class ConstructorMarker {
}
