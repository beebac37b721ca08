/*
 * Holds a zero int constant; loading the class also looks up a class-named logger and discards it.
 */
package com.lorretec;

import java.util.logging.Logger;

public final class Defaults2 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Logger.getLogger(Defaults2.class.getName());
    }
}
