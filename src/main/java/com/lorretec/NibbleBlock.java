package com.lorretec;

/**
 * Stores 4-bit values eight to an int, the lowest nibble first.
 */
public class NibbleBlock {
    public int[] nibbles;
    public NibbleBlock(int i0, int i1, int i2, int i3, int[] nibbles) {
        this.nibbles = nibbles;
    }
    public int getNibble(int index) {
        // index>>3 picks the int and (index&7)*4 the bit offset, so index 10 reads bits 8 to 11 of
        // nibbles[1].
        return nibbles[index >> 3] >> ((index & 7) << 2) & 0xf;
    }
    // Packs eight 4-bit values into one int
    public static int pack(int n0, int n1, int n2, int n3, int n4, int n5, int n6, int n7) {
        // Puts n0 in bits 0 to 3 through n7 in bits 28 to 31, the same layout getNibble reads.
        return n0 | (n1 << 4) | (((n3 << 4) | n2) << 8) | (((((n7 << 4) | n6) << 8) | ((n5 << 4) | n4)) << 16);
    }
}
