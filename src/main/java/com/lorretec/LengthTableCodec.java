/*
 * Configures a CodingScheme with three fixed lookup tables plus a default mode from DefaultValues.
 * The two packed tables are each wrapped in a NibbleBlock built with the same four parameters,
 * while the third goes in as a plain array.
 */
package com.lorretec;

public class LengthTableCodec extends CodingScheme {
    /**
     * Thirty-two ints, each built by NibbleBlock.pack from eight values, so the table covers 256
     * values in order, eight per int; moving a call shifts which positions its values occupy.
     */
    public static int[] blockLengthTable = {NibbleBlock.pack(2, 2, 2, 2, 2, 2, 2, 2), NibbleBlock.pack(2, 2, 2, 2, 2, 2, 0, 0),
            NibbleBlock.pack(2, 2, 2, 2, 2, 2, 2, 2), NibbleBlock.pack(2, 2, 2, 0, 2, 2, 2, 2),
            NibbleBlock.pack(2, 2, 2, 2, 2, 2, 2, 2), NibbleBlock.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibbleBlock.pack(2, 2, 2, 2, 2, 2, 2, 2), NibbleBlock.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibbleBlock.pack(2, 2, 2, 2, 2, 2, 2, 2), NibbleBlock.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibbleBlock.pack(2, 2, 2, 2, 2, 2, 2, 2), NibbleBlock.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibbleBlock.pack(2, 2, 2, 2, 2, 2, 2, 2), NibbleBlock.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibbleBlock.pack(2, 2, 2, 2, 2, 2, 2, 2), NibbleBlock.pack(2, 2, 2, 2, 2, 2, 2, 2),
            NibbleBlock.pack(0, 0, 0, 0, 0, 0, 0, 0), NibbleBlock.pack(0, 0, 0, 0, 0, 0, 6, 0),
            NibbleBlock.pack(0, 0, 0, 0, 0, 0, 0, 0), NibbleBlock.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibbleBlock.pack(0, 3, 4, 4, 4, 4, 4, 4), NibbleBlock.pack(5, 5, 1, 1, 1, 1, 1, 1),
            NibbleBlock.pack(1, 1, 1, 1, 1, 1, 1, 1), NibbleBlock.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibbleBlock.pack(1, 1, 3, 1, 3, 3, 3, 3), NibbleBlock.pack(3, 3, 3, 3, 3, 3, 3, 3),
            NibbleBlock.pack(3, 3, 3, 3, 3, 3, 3, 3), NibbleBlock.pack(3, 3, 3, 3, 3, 3, 3, 3),
            NibbleBlock.pack(3, 3, 3, 3, 3, 3, 3, 3), NibbleBlock.pack(3, 3, 3, 3, 3, 3, 3, 3),
            NibbleBlock.pack(3, 3, 3, 3, 3, 3, 3, 3), NibbleBlock.pack(3, 3, 3, 3, 3, 3, 3, 0)};

    /**
     * Six ints packed the same way as blockLengthTable, eight values each, 48 values in all.
     */
    public static int[] commandLengthTable = {NibbleBlock.pack(1, 1, 0, 3, 3, 3, 4, 1), NibbleBlock.pack(1, 1, 1, 1, 1, 1, 2, 2),
            NibbleBlock.pack(2, 2, 2, 2, 2, 1, 0, 1), NibbleBlock.pack(0, 0, 0, 1, 1, 1, 1, 1),
            NibbleBlock.pack(5, 1, 1, 1, 0, 1, 0, 0), NibbleBlock.pack(0, 1, 0, 0, 0, 0, 0, 0)};

    /**
     * Seven values, indexed 0 to 6, passed to the scheme unpacked.
     */
    public static int[] charLengthTable = {0, 0, 1, 2, 2, 2, 3};

    public LengthTableCodec() {
        super(
            new NibbleBlock(3, 7, 2, 15, blockLengthTable),
            7,
            new NibbleBlock(3, 7, 2, 15, commandLengthTable),
            charLengthTable,
            DefaultValues.DEFAULT_MODE
        );
    }
}
