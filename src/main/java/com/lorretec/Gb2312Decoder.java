/*
 * Turns a GB2312 byte pair into a row-major index over rows of 94 cells. Lead bytes below 0xA1
 * give -1.
 */
package com.lorretec;

public class Gb2312Decoder extends MultiByteCharDecoder {
    @Override

    public int getOrder(byte[] input, int idx) {
        int c = input[idx] & 0xFF;
        if (c < 0xA1) {
            return -1;
        }
        return (c - 0xA1) * 94 + (input[idx + 1] & 0xFF) - 0xA1;
    }
}
