/*
 * ORs an int with extra bit flags. flags and withDefaults both reach combine with a fourth operand
 * of 128, so their results always have bit 128 set.
 */
package com.lorretec;

import android.annotation.SuppressLint;

public final class Flags {

    public static int flags(int value) {
        return withDefaults(value, 0, 0);
    }

    public static int withDefaults(int value, int first, int second) {
        return combine(value, first, second, 0, 128);
    }

    @SuppressLint("WrongConstant")
    public static int combine(int value, int first, int second, int third, int fourth) {
        return value | first | second | third | fourth;
    }
}
