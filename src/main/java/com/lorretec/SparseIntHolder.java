/*
 * Abstract base holding a SparseIntArray of int-to-int positions for subclasses.
 */
package com.lorretec;

import android.util.SparseIntArray;

public abstract class SparseIntHolder<T> {
    public SparseIntArray positions;
}
