/*
 * Extends Matcher2 with a getter returning a Class object for a type.
 */
package com.lorretec;

public interface ClassSupplier extends Matcher2 {
    Class<?> getType();
}
