package com.lorretec;

/**
 * Edges a translation animation starts from or ends at, as bit flags that can be combined.
 */
public enum Direction {
    LEFT(0x001),
    RIGHT(0x002),
    CENTER_HORIZONTAL(0x004),
    TOP(0x010),
    BOTTOM(0x020),
    CENTER_VERTICAL(0x040);

    public final int flag;

    Direction(int flag) {
        this.flag = flag;
    }

    /** Whether all of direction's bits are set in flags. */
    public static boolean isDirectionFlag(Direction direction, int flags) {
        return (flags & direction.flag) == direction.flag;
    }
}
