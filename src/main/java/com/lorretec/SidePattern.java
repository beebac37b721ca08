package com.lorretec;

/**
 * Which screen edge a float window slides to. The first seven choose the edge of the show and hide
 * animations only; the RESULT_ ones also make the window snap to that edge after a drag. Code
 * reads these by ordinal, so the order is fixed.
 */
public enum SidePattern {
    DEFAULT,
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    AUTO_HORIZONTAL,
    AUTO_VERTICAL,
    AUTO_SIDE,
    RESULT_LEFT,
    RESULT_RIGHT,
    RESULT_TOP,
    RESULT_BOTTOM,
    RESULT_HORIZONTAL,
    RESULT_VERTICAL,
    RESULT_SIDE
}
