package com.lorretec;

/** Flag value read when a track switch fails; nothing else sets it. */
public final class ErrorFlags {
    public static int value;
}
