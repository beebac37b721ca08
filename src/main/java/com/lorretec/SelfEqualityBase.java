/*
 * Equal to itself, never to objects outside SelfEqualityBase; otherwise ValueBox.equals decides.
 */
package com.lorretec;

public class SelfEqualityBase extends ValueBox {
    @Override
    public boolean equals(Object obj) {
        return obj == this ? true : !(obj instanceof SelfEqualityBase) ? false : super.equals(obj);
    }
}
