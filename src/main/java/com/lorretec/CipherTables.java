/*
 * Builds a fixed CodingScheme from two static tables of packed values. Each table entry is
 * produced by NibbleBlock.pack from eight small numbers. The constructor wraps each table in a
 * NibbleBlock using the same four arguments. It then hands both blocks to the superclass, together
 * with the count 6, the zeroes array and DefaultValues.DEFAULT_MODE.
 */
package com.lorretec;

public class CipherTables extends CodingScheme {
    /**
     * Public, static and mutable, so every CipherTables instance is given this same array object.
     */
    public static int[] zeroes = { 0, 0, 0, 0, 0, 0 };
    /**
     * 32 packed entries, built once when the class loads and shared by all instances.
     */
    public static int[] tableA = { NibbleBlock.pack(1, 0, 0, 0, 0, 0, 0, 0), NibbleBlock.pack(0, 0, 0, 0, 0, 0, 0, 0), NibbleBlock.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibbleBlock.pack(0, 0, 0, 1, 0, 0, 0, 0), NibbleBlock.pack(0, 0, 0, 0, 0, 0, 0, 0), NibbleBlock.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibbleBlock.pack(0, 0, 0, 0, 0, 0, 0, 0), NibbleBlock.pack(0, 0, 0, 0, 0, 0, 0, 0), NibbleBlock.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibbleBlock.pack(0, 0, 0, 0, 0, 0, 0, 0), NibbleBlock.pack(0, 0, 0, 0, 0, 0, 0, 0), NibbleBlock.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibbleBlock.pack(0, 0, 0, 0, 0, 0, 0, 0), NibbleBlock.pack(0, 0, 0, 0, 0, 0, 0, 0), NibbleBlock.pack(0, 0, 0, 0, 0, 0, 0, 0),
            NibbleBlock.pack(0, 0, 0, 4, 0, 5, 2, 0), NibbleBlock.pack(1, 1, 1, 1, 1, 1, 1, 1), NibbleBlock.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibbleBlock.pack(1, 1, 1, 1, 1, 1, 1, 1), NibbleBlock.pack(1, 1, 1, 1, 1, 1, 1, 1), NibbleBlock.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibbleBlock.pack(1, 1, 1, 1, 1, 1, 1, 1), NibbleBlock.pack(1, 1, 1, 1, 1, 1, 1, 1), NibbleBlock.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibbleBlock.pack(1, 1, 1, 1, 1, 1, 1, 1), NibbleBlock.pack(1, 1, 1, 1, 1, 1, 1, 1), NibbleBlock.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibbleBlock.pack(1, 1, 1, 1, 1, 1, 1, 1), NibbleBlock.pack(1, 1, 1, 1, 1, 1, 1, 1), NibbleBlock.pack(1, 1, 1, 1, 1, 1, 1, 1),
            NibbleBlock.pack(1, 1, 1, 1, 1, 1, 1, 1), NibbleBlock.pack(1, 1, 1, 1, 1, 1, 1, 1) };

    /**
     * Six packed entries, each holding eight values.
     */
    public static int[] tableB = { NibbleBlock.pack(0, 1, 3, 0, 0, 0, 1, 1), NibbleBlock.pack(1, 1, 1, 1, 2, 2, 2, 2), NibbleBlock.pack(2, 2, 1, 1, 0, 0, 4, 1),
            NibbleBlock.pack(5, 1, 6, 1, 5, 5, 4, 1), NibbleBlock.pack(4, 1, 4, 4, 4, 1, 4, 1), NibbleBlock.pack(4, 2, 0, 0, 0, 0, 0, 0) };

    public CipherTables() {
        // Both NibbleBlock wrappers get identical arguments and differ only in the table they
        // wrap.
        super(new NibbleBlock(3, 7, 2, 0xf, tableA), 6, new NibbleBlock(3, 7, 2, 0xf, tableB), zeroes, DefaultValues.DEFAULT_MODE);
    }
}
