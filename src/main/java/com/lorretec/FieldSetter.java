/*
 * Wraps a field that is made accessible once, at construction, so that set can write it
 * repeatedly.
 */
package com.lorretec;

import java.lang.reflect.Field;

public final class FieldSetter<T> {
    public final Field field;

    public FieldSetter(Field field, ReflectionContext reflectionContext) {
        this.field = field;
        field.setAccessible(true);
    }

    public void set(T instance, Object value) {
        try {
            this.field.set(instance, value);
            return;
        }
        catch (IllegalAccessException illegalAccessException) {
            // Access was opened in the constructor, so a failure here is treated as impossible.
            throw new AssertionError(illegalAccessException);
        }
    }
}
