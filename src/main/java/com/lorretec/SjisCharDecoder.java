/*
 * Turns a two-byte Shift JIS character at an offset into a row-major table index with 188 cells
 * per lead byte, or returns -1 for other lead bytes.
 */
package com.lorretec;

public class SjisCharDecoder extends MultiByteCharDecoder {

    @Override
    public int charIndex(byte[] rawdata, int offset) {
        int tmp = rawdata[offset] & 0xff;
        int index = -1;
        if (tmp >= 0x81 && tmp <= 0x9f) {
            index = (tmp - 0x81) * 188;
        } else if (tmp >= 0xe0 && tmp <= 0xef) {
            // Lead bytes 0xE0 to 0xEF follow the 31 rows of 0x81 to 0x9F.
            index = (tmp - 0xe0 + 0x1f) * 188;
        } else {
            return index;
        }
        tmp = rawdata[offset + 1] & 0xff;
        index += tmp - 0x40;
        if (tmp >= 0x80) {
            // Trail byte 0x7F is skipped, so bytes from 0x80 on move down one. Bytes 0x82 0xA0
            // give 188 + 96 - 1 = 283.
            index--;
        }
        return index;
    }
}
