/*
 * A serializable mutable int holder whose toString gives the bare number.
 */
package com.lorretec;

import java.io.Serializable;

public final class IntRef implements Serializable {
    public int element;

    @Override
    public String toString() {
        return String.valueOf(element);
    }
}
