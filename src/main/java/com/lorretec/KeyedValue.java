/*
 * Value box with an extra string key; two instances are equal only when the base class finds them
 * equal and their keys match, two null keys counting as a match.
 */
package com.lorretec;

public class KeyedValue extends ValueBox {
    public String key;

    public KeyedValue() {

    }

    public KeyedValue(String key) {
        super();
        this.key = key;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof KeyedValue)) {
            return false;
        }
        // The base state is compared first, so a difference there decides the result before the
        // key is read.
        if (!super.equals(obj)) {
            return false;
        }

        KeyedValue other = (KeyedValue) obj;

        if (key == null) {
            if (other.key != null)
                return false;
        } else if (!key.equals(other.key))
            return false;

        return true;
    }
}
