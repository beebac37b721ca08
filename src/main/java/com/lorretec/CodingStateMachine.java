/*
 * Describes Shift_JIS to DecoderBase as byte classes, state transitions and character lengths.
 * Each pack call takes eight entries, so the 32 entries of classTable cover byte values 0 to 255
 * and the 3 entries of stateTable give 24 transitions.
 */
package com.lorretec;

// Byte class, state transition and character length tables for Shift_JIS.
public class CodingStateMachine extends DecoderBase {
    /**
     * Byte values 128 to 159 map to class 3, and 160 to 223 map to class 2. Byte 27 maps to class
     * 0, as do 14 and 15, while 64 to 126 map to class 2. For example, 0x82 (130) falls in the
     * seventeenth pack, at position 2, which gives class 3.
     */
    public static int[] classTable = {CodeTable.pack(1, 1, 1, 1, 1, 1, 1, 1), CodeTable.pack(1, 1, 1, 1, 1, 1, 0, 0), CodeTable.pack(1, 1, 1, 1, 1, 1, 1, 1), CodeTable.pack(1, 1, 1, 0, 1, 1, 1, 1), CodeTable.pack(1, 1, 1, 1, 1, 1, 1, 1), CodeTable.pack(1, 1, 1, 1, 1, 1, 1, 1), CodeTable.pack(1, 1, 1, 1, 1, 1, 1, 1), CodeTable.pack(1, 1, 1, 1, 1, 1, 1, 1), CodeTable.pack(2, 2, 2, 2, 2, 2, 2, 2), CodeTable.pack(2, 2, 2, 2, 2, 2, 2, 2), CodeTable.pack(2, 2, 2, 2, 2, 2, 2, 2), CodeTable.pack(2, 2, 2, 2, 2, 2, 2, 2), CodeTable.pack(2, 2, 2, 2, 2, 2, 2, 2), CodeTable.pack(2, 2, 2, 2, 2, 2, 2, 2), CodeTable.pack(2, 2, 2, 2, 2, 2, 2, 2), CodeTable.pack(2, 2, 2, 2, 2, 2, 2, 1), CodeTable.pack(3, 3, 3, 3, 3, 3, 3, 3), CodeTable.pack(3, 3, 3, 3, 3, 3, 3, 3), CodeTable.pack(3, 3, 3, 3, 3, 3, 3, 3), CodeTable.pack(3, 3, 3, 3, 3, 3, 3, 3), CodeTable.pack(2, 2, 2, 2, 2, 2, 2, 2), CodeTable.pack(2, 2, 2, 2, 2, 2, 2, 2), CodeTable.pack(2, 2, 2, 2, 2, 2, 2, 2), CodeTable.pack(2, 2, 2, 2, 2, 2, 2, 2), CodeTable.pack(2, 2, 2, 2, 2, 2, 2, 2), CodeTable.pack(2, 2, 2, 2, 2, 2, 2, 2), CodeTable.pack(2, 2, 2, 2, 2, 2, 2, 2), CodeTable.pack(2, 2, 2, 2, 2, 2, 2, 2), CodeTable.pack(3, 3, 3, 3, 3, 3, 3, 3), CodeTable.pack(3, 3, 3, 3, 3, 4, 4, 4), CodeTable.pack(4, 4, 4, 4, 4, 4, 4, 4), CodeTable.pack(4, 4, 4, 4, 4, 0, 0, 0)};
    public static int[] stateTable = {CodeTable.pack(1, 0, 0, 3, 1, 1, 1, 1), CodeTable.pack(1, 1, 1, 1, 2, 2, 2, 2), CodeTable.pack(2, 2, 1, 1, 0, 0, 0, 0)};
    /**
     * Six entries, matching the 6 passed to the superclass; only index 3 gives a length of 2.
     */
    public static int[] charLenTable = {0, 1, 1, 2, 0, 0};

    public CodingStateMachine() {
        super(new CodeTable(3, 7, 2, 15, classTable), 6, new CodeTable(3, 7, 2, 15, stateTable), charLenTable, TableMode.CHARSET_SHIFT_JIS);
    }
}
