/*
 * Generic interface for any object that exposes a single value of type T.
 */
package com.lorretec;

public interface ValueHolder2<T> {
   T getValue();
}
