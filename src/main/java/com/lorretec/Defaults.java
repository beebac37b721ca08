/*
 * Holds a zero constant and runs one StringCipher.decode call when the class is initialised.
 */
package com.lorretec;

public class Defaults {
    public final static int defaultValue = 0;

    static {
        StringCipher.decode("", "");
    }
}
