package com.lorretec;

public interface MaskedValue {
    /**
     * Returns the value bits.
     */
    int getValue();

    /**
     * Returns the mask bits.
     */
    int getMask();
}
