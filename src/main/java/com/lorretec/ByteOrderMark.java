package com.lorretec;

// UTF-8 的字节顺序标记 (BOM): EF BB BF
public class ByteOrderMark {

    public static final byte[] UTF8_BOM_BYTES = new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF };

}
