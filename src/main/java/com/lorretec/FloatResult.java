package com.lorretec;

/**
 * What a float-window command gave back: it was carried out.
 */
public enum FloatResult {
    DONE
}
