/*
 * Static helper with an apply method taking a listener, a list and a flag.
 */
package com.lorretec;

import java.util.List;

public final class ListHelper {

    public static void apply(FileSelectionListener listener, List list, boolean active) {
    }
}
