/*
 * Returns a remainder in [0, i2): for floorMod(-7, 3), -7 % 3 = -1, plus 3 gives 2.
 */
package com.lorretec;

public final class IntMath {
    public static int floorMod(int i, int i2) {
        if (i2 <= 0) {
            throw new ArithmeticException("Modulus " + i2 + " must be > 0");
        }
        int i3 = i % i2;
        return i3 >= 0 ? i3 : i3 + i2;
    }
}
