/*
 * Holds a width-by-height grid of bytes stored as rows, so each accessor takes x then y and reads
 * bits[y][x]. toString draws each row on its own line, with 0 as " 0", 1 as " 1" and any other
 * value as two spaces.
 */
package com.lorretec;

import java.lang.reflect.Array;

public final class ByteMatrix {
    public final byte[][] bits;
    public final int width;
    public final int height;

    public ByteMatrix(int i, int i2) {
        // Array.newInstance with dimensions (i2, i) builds byte[height][width], so the outer index
        // is the row.
        this.bits = (byte[][]) Array.newInstance(Byte.TYPE, i2, i);
        this.width = i;
        this.height = i2;
    }

    public byte get(int i, int i2) {
        return this.bits[i2][i];
    }

    public void set(int i, int i2, int i3) {
        // The int is narrowed to its low byte, so 257 is stored as 1.
        this.bits[i2][i] = (byte) i3;
    }

    public void setBoolean(int i, int i2, boolean z) {
        this.bits[i2][i] = z ? (byte) 1 : (byte) 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder((this.width * 2 * this.height) + 2);
        for (int i = 0; i < this.height; i++) {
            byte[] bArr = this.bits[i];
            for (int i2 = 0; i2 < this.width; i2++) {
                byte b = bArr[i2];
                if (b == 0) {
                    sb.append(" 0");
                } else if (b != 1) {
                    sb.append("  ");
                } else {
                    sb.append(" 1");
                }
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
