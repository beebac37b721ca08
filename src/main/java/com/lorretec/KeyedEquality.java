/*
 * Equal when the same object, or another KeyedEquality that BaseBean's equals accepts.
 */
package com.lorretec;

public class KeyedEquality extends BaseBean {

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof KeyedEquality)) {
            return false;
        }
        return super.equals(obj);
    }
}
