/*
 * Enum with three constants, SYNCHRONIZED, PUBLICATION and NONE, and no behavior.
 */
package com.lorretec;

public enum LazyThreadSafetyMode {
    SYNCHRONIZED,

    PUBLICATION,

    NONE;
}
