/*
 * Mutable single-value box whose toString gives "null" while element is unset, through
 * String.valueOf.
 */
package com.lorretec;

import java.io.Serializable;

public final class ValueHolder<T> implements Serializable {
    public T element;

    @Override
    public String toString() {
        return String.valueOf(element);
    }
}
