/*
 * QR error correction levels, each carrying a two-bit value; forBits maps the value back to its
 * level.
 */
package com.lorretec;

public enum ErrorCorrectionLevel {
    L(1),
    M(0),
    Q(3),
    H(2);

    public static final ErrorCorrectionLevel[] BY_BITS;
    private final int bits;

    static {
        // Ordered so that index equals bits: M is 0, L is 1, H is 2 and Q is 3.
        ErrorCorrectionLevel[] errorCorrectionLevelArr = {M, L, H, Q};
        BY_BITS = errorCorrectionLevelArr;
    }

    private ErrorCorrectionLevel(int i) {
        this.bits = i;
    }

    public int getBits() {
        return this.bits;
    }

    public static ErrorCorrectionLevel forBits(int i) {
        // Values outside 0 to 3 throw IllegalArgumentException.
        if (i >= 0) {
            ErrorCorrectionLevel[] errorCorrectionLevelArr = BY_BITS;
            if (i < errorCorrectionLevelArr.length) {
                return errorCorrectionLevelArr[i];
            }
        }
        throw new IllegalArgumentException();
    }
}
