/*
 * Mutable serializable box for one boolean, printed as "true" or "false".
 */
package com.lorretec;

import java.io.Serializable;

public final class BooleanHolder implements Serializable {
    public boolean element;

    @Override
    public String toString() {
        return String.valueOf(this.element);
    }
}
