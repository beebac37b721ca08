/*
 * Fixes DEFAULT_FLAGS at zero when the class initializes.
 */
package com.lorretec;

import java.util.logging.Logger;

public class Constants {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // Fetches a logger by class name and keeps no reference.
        Logger.getLogger(Constants.class.getName());
    }
}
